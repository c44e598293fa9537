package files;

import kotlin.collections.CollectionsKt;

import java.util.List;

import data.DataRepository;

/**
 * Requests reading and writing external storage, the permissions a file taken in before
 * Android 13 needs.
 */
public final class LegacyFilePicker extends DataRepository {
    public LegacyFilePicker(Object listener, int type) {
        super(listener, type);
    }

    @Override
    public final List requiredPermissions() {
        return CollectionsKt.listOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }
}
