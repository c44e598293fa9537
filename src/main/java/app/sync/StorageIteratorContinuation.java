/*
 * Continues BookSyncManager.deleteMarkedBooks after a suspension by saving the outcome and calling
 * deleteMarkedBooks with this object.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for BookSyncManager.deleteMarkedBooks.
public final class StorageIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * iterator and index receive no writes in this class, so they begin as null and 0.
     */
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final BookSyncManager owner;

    public StorageIteratorContinuation(BookSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteMarkedBooks(this);
    }
}
