package app.sync;

// Suspension state for PersonalityFeatureTypeSync.refreshSession.
public final class ResultContinuation extends jr.c_2 {
    public Object result;
    public int label;
    public final PersonalityFeatureTypeSync owner;

    public ResultContinuation(PersonalityFeatureTypeSync owner, jr.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so refreshSession continues from the saved label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshSession(this);
    }
}
