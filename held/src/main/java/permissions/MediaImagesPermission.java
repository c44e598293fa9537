package permissions;

import collections.ListUtils;

import java.util.List;

import data.DataRepository;

/**
 * Requests only the permission to read media images.
 */
public final class MediaImagesPermission extends DataRepository {
    public MediaImagesPermission(Object listener, int type) {
        super(listener, type);
    }

    @Override
    public final List requiredPermissions() {
        return ListUtils.singletonList("android.permission.READ_MEDIA_IMAGES");
    }
}
