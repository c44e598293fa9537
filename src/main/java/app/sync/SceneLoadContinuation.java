/*
 * Re-enters SceneSyncManager.getFilteredScenes with a null first argument and itself, after
 * storing the outcome delivered by the library.
 */
package app.sync;

// Suspension state for SceneSyncManager.getFilteredScenes.
public final class SceneLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SceneSyncManager owner;

    public SceneLoadContinuation(SceneSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits are kept and the sign bit is set, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFilteredScenes(null, this);
    }
}
