/*
 * Requires only READ_MEDIA_IMAGES; listener and type go unchanged to DataRepository.
 */
package permissions;

import kotlin.collections.CollectionsKt;

import java.util.List;

import data.DataRepository;

public final class MediaImagesPermission extends DataRepository {
    public MediaImagesPermission(Object listener, int type) {
        super(listener, type);
    }

    @Override
    public final List requiredPermissions() {
        return CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
    }
}
