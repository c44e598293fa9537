/*
 * Resumes GroupSyncManager.getGroupByName by storing the delivered outcome and calling it again
 * with a null first argument and this object.
 */
package app.sync;

// Suspension state for GroupSyncManager.getGroupByName.
public final class FeatureLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final GroupSyncManager owner;

    public FeatureLoadContinuation(GroupSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits stay, so 2 turns into -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getGroupByName(null, this);
    }
}
