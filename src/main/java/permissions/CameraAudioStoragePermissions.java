/*
 * Lists four permissions: media images, camera, external storage writes and audio recording. The
 * listener and type go unchanged to DataRepository.
 */
package permissions;

import kotlin.collections.CollectionsKt;

import java.util.List;

import data.DataRepository;

public final class CameraAudioStoragePermissions extends DataRepository {
    public CameraAudioStoragePermissions(Object listener, int type) {
        super(listener, type);
    }

    @Override
    public final List requiredPermissions() {
        return CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"});
    }
}
