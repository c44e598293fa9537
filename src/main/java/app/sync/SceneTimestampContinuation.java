/*
 * Resumes SceneSyncManager.getScene by saving the outcome and calling getScene with 0L as its long
 * argument and this object.
 */
package app.sync;

// Suspension state for SceneSyncManager.getScene.
public final class SceneTimestampContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SceneSyncManager owner;

    public SceneTimestampContinuation(SceneSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, so 1 turns into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getScene(0L, this);
    }
}
