/*
 * Continuation for BookSyncManager.syncCharactersForBook. Across suspension it keeps the current
 * book, its id, the page list, an iterator, an index and a count. A resume saves the delivered
 * value and re-enters the method with this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.BookEntity;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookSyncResumeState extends ContinuationImpl {
    public BookEntity book;
    public int count;
    public long id;
    public int index;
    public Iterator iterator;
    public int label;
    public final BookSyncManager owner;
    public Object result;
    public List pages;

    public BookSyncResumeState(BookSyncManager bookSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, label 2 becomes -2147483646 and the re-entered method can tell it
        // is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncCharactersForBook(0L, this);
    }
}
