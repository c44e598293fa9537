/*
 * Re-enters PersonalityFeatureTypeSync.refreshSession with itself after saving the outcome passed
 * to invokeSuspend.
 */
package app.sync;

// Suspension state for PersonalityFeatureTypeSync.refreshSession.
public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PersonalityFeatureTypeSync owner;

    public ResultContinuation(PersonalityFeatureTypeSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adding only the sign bit keeps the resume point, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshSession(this);
    }
}
