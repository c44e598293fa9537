/*
 * Keeps a scene tag and the resume point for SceneSyncManager.updateSceneTag, and re-enters that
 * method with a null first argument and this object.
 */
package app.sync;

import com.qualeren.domain.model.SceneTag;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSceneTagContinuation extends ContinuationImpl {
    public int label;

    public final SceneSyncManager owner;
    public Object result;

    public SceneTag sceneTag;

    public UpdateSceneTagContinuation(SceneSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a resume point of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSceneTag(null, this);
    }
}
