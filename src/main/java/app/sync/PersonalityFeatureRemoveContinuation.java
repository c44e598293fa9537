/*
 * Holds resume state for PersonalityFeatureTypeSync.deleteRemoteType, the same target as
 * PersonalityFeatureTypeContinuation. It re-enters with a null first argument and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureRemoveContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final PersonalityFeatureTypeSync owner;

    public PersonalityFeatureRemoveContinuation(PersonalityFeatureTypeSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label changes here. The resume point in its low bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteType(null, this);
    }
}
