/*
 * Keeps a scene and the resume point for SceneSyncManager.addScene, and re-enters that method with
 * a null first argument and this object.
 */
package app.sync;

import com.qualeren.domain.model.Scene;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneContinuation extends ContinuationImpl {

    public Scene scene;
    public int label;
    public Object result;

    public final SceneSyncManager owner;

    public SceneContinuation(SceneSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addScene(null, this);
    }
}
