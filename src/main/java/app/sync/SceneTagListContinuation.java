/*
 * Stores the outcome passed to invokeSuspend, then calls SceneSyncManager.getAllSceneTags again
 * with itself as the continuation.
 */
package app.sync;

// Suspension state for SceneSyncManager.getAllSceneTags.
public final class SceneTagListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SceneSyncManager owner;

    public SceneTagListContinuation(SceneSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so 2 reads -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAllSceneTags(this);
    }
}
