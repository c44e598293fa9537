/*
 * Keeps an index and the resume point for BookSyncManager.handleGroupResponse, and re-enters that
 * method with a null first argument and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public int index;
    public int label;
    public Object result;

    public final BookSyncManager owner;

    public ProfileLoadContinuation(BookSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so the low bits of label still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleGroupResponse(null, this);
    }
}
