/*
 * Continuation for PersonalityFeatureTypeSync.findByType, holding only label and result.
 * invokeSuspend records the delivered value and re-enters findByType with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReminderResumeState extends ContinuationImpl {
    public int label;
    public final PersonalityFeatureTypeSync owner;
    public Object result;

    public ReminderResumeState(PersonalityFeatureTypeSync personalityFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = personalityFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits, so 1 reads as -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.findByType(0L, this);
    }
}
