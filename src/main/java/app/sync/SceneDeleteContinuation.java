/*
 * Stores the outcome and calls SceneSyncManager.syncSceneTags again with itself when the coroutine
 * library resumes it.
 */
package app.sync;

// Suspension state for SceneSyncManager.syncSceneTags.
public final class SceneDeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SceneSyncManager owner;

    public SceneDeleteContinuation(SceneSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label is negative afterwards, e.g. 2 gives -2147483646, which flags a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncSceneTags(this);
    }
}
