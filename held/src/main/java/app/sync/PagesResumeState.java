package app.sync;

import java.util.Iterator;
import java.util.List;
import jr.c_2;

/**
 * Pages, iterator, index and offset are writable by BookSyncManager.syncGroup, which is always
 * called with 0 and this object.
 */
public final class PagesResumeState extends c_2 {
    public int index;
    public Iterator iterator;
    public int label;
    public long offset;
    public final BookSyncManager owner;
    public List pages;
    public Object result;

    public PagesResumeState(BookSyncManager bookSyncManager, c_2 continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes Integer.MIN_VALUE; a label that is already negative is unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncGroup(0L, this);
    }
}
