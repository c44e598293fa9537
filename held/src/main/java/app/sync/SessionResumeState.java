package app.sync;

import jr.c_2;

/**
 * Resume state for BookSyncManager.runFullSync; the owner is fixed at construction and never
 * reassigned.
 */
public final class SessionResumeState extends c_2 {
    public int label;
    public final BookSyncManager owner;
    public Object result;

    public SessionResumeState(BookSyncManager bookSyncManager, c_2 continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only bit 31, so label 2 becomes -2147483646 and the low bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runFullSync(this);
    }
}
