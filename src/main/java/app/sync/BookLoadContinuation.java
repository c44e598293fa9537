/*
 * Holds what a suspended BookSyncManager.deleteBook needs to continue. On resumption it saves the
 * result, then calls deleteBook again with a null book argument and itself.
 */
package app.sync;

import com.qualeren.data.storage.entity.BookEntity;

// Suspension state for BookSyncManager.deleteBook.
public final class BookLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BookEntity book;
    public int index;
    public Object result;
    public int label;
    public final BookSyncManager owner;

    public BookLoadContinuation(BookSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the resumption in the sign bit, so 3 would become -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteBook(null, this);
    }
}
