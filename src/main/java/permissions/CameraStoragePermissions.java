/*
 * Same as the audio variant but without RECORD_AUDIO, listing media images, camera and external
 * storage writes, with the listener and type passed to DataRepository.
 */
package permissions;

import kotlin.collections.CollectionsKt;

import java.util.List;

import data.DataRepository;

public final class CameraStoragePermissions extends DataRepository {
    public CameraStoragePermissions(Object listener, int type) {
        super(listener, type);
    }

    @Override
    public final List requiredPermissions() {
        return CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }
}
