/*
 * Lets GroupSyncManager.getGroup pause. Resuming records the value, flags label and calls getGroup
 * with 0L and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetGroupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GroupSyncManager groupSyncManager$delegate;

    public GetGroupContinuation(GroupSyncManager groupSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.groupSyncManager$delegate = groupSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The result is passed straight back, COROUTINE_SUSPENDED included.
        return this.groupSyncManager$delegate.getGroup(0L, this);
    }
}
