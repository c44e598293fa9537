package app.sync;

import com.qualeren.domain.model.Scene;

import continuation.Continuation2;

/**
 * Resume state for SceneSyncManager.saveScene. The scene field carries a Scene across suspension.
 */
public final class SceneContinuation extends Continuation2 {

    public Scene scene;
    public int label;
    public Object result;

    public final SceneSyncManager owner;

    public SceneContinuation(SceneSyncManager owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes null as the first argument.
        return this.owner.saveScene(null, this);
    }
}
