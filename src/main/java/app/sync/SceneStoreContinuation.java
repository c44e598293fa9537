/*
 * Holds resume state for SceneSyncManager.syncScenes and re-enters it with this object when the
 * awaited call completes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneStoreContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final SceneSyncManager owner;

    public SceneStoreContinuation(SceneSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label. Its low bits hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncScenes(this);
    }
}
