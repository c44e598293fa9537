package app.sync;

import java.util.Iterator;
import java.util.List;
import jr.c_2;

/**
 * Pages, iterator and index are public and non-final, so BookSyncManager.syncBookSteps can write
 * them between calls.
 */
public final class SectionPagesResumeState extends c_2 {
    public int index;
    public Iterator iterator;
    public int label;
    public final BookSyncManager owner;
    public List pages;
    public Object result;

    public SectionPagesResumeState(BookSyncManager bookSyncManager, c_2 continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncBookSteps(this);
    }
}
