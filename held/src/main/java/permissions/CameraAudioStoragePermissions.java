package permissions;

import collections.ListUtils;

import java.util.List;

import data.DataRepository;

/**
 * The same set as camera-with-storage, plus audio recording, for capture that includes sound.
 */
public final class CameraAudioStoragePermissions extends DataRepository {
    public CameraAudioStoragePermissions(Object listener, int type) {
        super(listener, type);
    }

    @Override
    public final List requiredPermissions() {
        return ListUtils.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"});
    }
}
