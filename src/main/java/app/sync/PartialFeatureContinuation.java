/*
 * Stores the outcome passed to invokeSuspend and re-enters GroupSyncManager.getAllGroups with
 * itself as the continuation.
 */
package app.sync;

// Suspension state for GroupSyncManager.getAllGroups.
public final class PartialFeatureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final GroupSyncManager owner;

    public PartialFeatureContinuation(GroupSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label becomes negative, e.g. 1 turns into -2147483647, with its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAllGroups(this);
    }
}
