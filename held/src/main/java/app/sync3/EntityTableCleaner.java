/*
 * Clears one entity table per call: the class passed to accept selects a box in the owner's store,
 * and that box's writer cursor deletes all of its rows before committing.
 */
package app.sync3;

import io.objectbox.Cursor;
import io.objectbox.Box;

import java.util.function.Consumer;

public final class EntityTableCleaner implements Consumer {
    public final PreferenceReset owner;

    public EntityTableCleaner(PreferenceReset preferenceReset) {
        this.owner = preferenceReset;
    }

    /** Deletes every stored row of the given entity class. */
    @Override
    public final void accept(Object obj) {
        Class cls = (Class) obj;
        Box box = owner.store.boxFor(cls);
        Cursor cursor = box.getWriter();
        try {
            long handle = cursor.d;
            cursor.nativeDeleteAll(handle);
            box.commitWriter(cursor);
        } finally {
            // Runs even when the delete or commit throws, so the writer cursor goes back to the
            // box on every path.
            box.releaseWriter(cursor);
        }
    }
}
