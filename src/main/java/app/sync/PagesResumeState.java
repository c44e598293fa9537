/*
 * Continuation for BookSyncManager.syncGroupCharacters. It holds a page list, its iterator, an
 * index and a long offset across suspension, and each resume stores the value and re-enters the
 * method with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagesResumeState extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public long offset;
    public final BookSyncManager owner;
    public List pages;
    public Object result;

    public PagesResumeState(BookSyncManager bookSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 2 becomes -2147483646, marking a resume at step 2.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncGroupCharacters(0L, this);
    }
}
