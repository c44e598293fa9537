package app.sync;

// Suspension state for SceneSyncManager.getFilteredScenes.
public final class SceneLoadContinuation extends jr.c_2 {
    public Object result;
    public int label;
    public final SceneSyncManager owner;

    public SceneLoadContinuation(SceneSyncManager owner, jr.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; getFilteredScenes continues from the saved label, not from
        // the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFilteredScenes(null, this);
    }
}
