/*
 * Continuation for PersonalityFeatureTypeSync.syncAll, holding only label and result.
 * invokeSuspend saves the delivered value and calls syncAll again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenResumeState extends ContinuationImpl {
    public int label;
    public final PersonalityFeatureTypeSync owner;
    public Object result;

    public TokenResumeState(PersonalityFeatureTypeSync personalityFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = personalityFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, and the lower bits still name the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAll(this);
    }
}
