package app.sync;

// Suspension state for SceneSyncManager.syncSceneTags.
public final class SceneDeleteContinuation extends jr.c_2 {
    public Object result;
    public int label;
    public final SceneSyncManager owner;

    public SceneDeleteContinuation(SceneSyncManager owner, jr.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so syncSceneTags continues from the saved label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncSceneTags(this);
    }
}
