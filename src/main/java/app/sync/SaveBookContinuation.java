/*
 * Resumes BookSyncManager.addBook by saving the delivered outcome and calling addBook again with a
 * null book and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.BookEntity;
import com.qualeren.domain.model.Book;

// Suspension state for BookSyncManager.addBook.
public final class SaveBookContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * book and bookEntity are never assigned in this class, so both are null unless set outside.
     */
    public Book book;
    public BookEntity bookEntity;
    public Object result;
    public int label;
    public final BookSyncManager owner;

    public SaveBookContinuation(BookSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.addBook(null, this);
    }
}
