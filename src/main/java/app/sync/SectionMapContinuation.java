/*
 * Continues BookSyncManager.syncBooks after a suspension: the delivered outcome is saved and
 * syncBooks runs again with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

// Suspension state for BookSyncManager.syncBooks.
public final class SectionMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * None of count, keys, iterator, index, key, sections, timestamp or value is assigned here, so
     * each starts as null or 0.
     */
    public int count;
    public List keys;
    public Iterator iterator;
    public int index;
    public long key;
    public List sections;
    public long timestamp;
    public long value;
    public Object result;
    public int label;
    public final BookSyncManager owner;

    public SectionMapContinuation(BookSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncBooks(this);
    }
}
