/*
 * Continuation for BookSyncManager.syncBookSteps. A page list, its iterator and an index are kept
 * across suspension, and each resume stores the value and restarts syncBookSteps from this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionPagesResumeState extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public final BookSyncManager owner;
    public List pages;
    public Object result;

    public SectionPagesResumeState(BookSyncManager bookSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and the lower 31 bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncBookSteps(this);
    }
}
