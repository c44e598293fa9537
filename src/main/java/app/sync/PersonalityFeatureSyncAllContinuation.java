/*
 * Lets PersonalityGateway.syncAll pause and continue, keeping just the resume value, label and the
 * gateway to call back.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureSyncAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PersonalityGateway personalityFeatureSync$delegate;

    public PersonalityFeatureSyncAllContinuation(PersonalityGateway personalityFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.personalityFeatureSync$delegate = personalityFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever syncAll returns, whether a result or COROUTINE_SUSPENDED, goes straight to the
        // resumer.
        return this.personalityFeatureSync$delegate.syncAll(this);
    }
}
