/*
 * Resume state for BookSyncManager.purgeDeletedBooks, keeping the book iterator, the current
 * BookEntity, a count and an index while the method is suspended. invokeSuspend hands control back
 * to the method.
 */
package app.sync;

import com.qualeren.data.storage.entity.BookEntity;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookIteratorResumeState extends ContinuationImpl {
    public BookEntity book;
    public int count;
    public int index;
    public Iterator iterator;
    public int label;
    public final BookSyncManager owner;
    public Object result;

    public BookIteratorResumeState(BookSyncManager bookSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, while the lower bits still carry the step the method
        // reached.
        this.label |= Integer.MIN_VALUE;
        return this.owner.purgeDeletedBooks(this);
    }
}
