/*
 * Continuation for PersonalityFeatureTypeSync.countFeaturesByType, carrying only label and result.
 * invokeSuspend saves the delivered value and calls the method again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocaleResumeState extends ContinuationImpl {
    public int label;
    public final PersonalityFeatureTypeSync owner;
    public Object result;

    public LocaleResumeState(PersonalityFeatureTypeSync personalityFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = personalityFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE flags the resume, and label 2 reads as -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.countFeaturesByType(0L, this);
    }
}
