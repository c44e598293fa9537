/*
 * Continuation for BookSyncManager.runFullSync, holding only label and result. invokeSuspend
 * records the delivered value and re-enters runFullSync with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionResumeState extends ContinuationImpl {
    public int label;
    public final BookSyncManager owner;
    public Object result;

    public SessionResumeState(BookSyncManager bookSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 5 becomes -2147483643, the same step flagged as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runFullSync(this);
    }
}
