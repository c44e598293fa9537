package app.sync;

import com.qualeren.domain.model.SceneTag;

import continuation.Continuation2;

/**
 * Resume state for SceneSyncManager.saveSceneTag. The sceneTag field carries a SceneTag across
 * suspension.
 */
public final class SceneTagContinuation2 extends Continuation2 {
    public int label;

    public final SceneSyncManager owner;
    public Object result;

    public SceneTag sceneTag;

    public SceneTagContinuation2(SceneSyncManager owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes null as the first argument.
        return this.owner.saveSceneTag(null, this);
    }
}
