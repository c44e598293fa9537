/*
 * Resumes PersonalityGateway.saveAndRefreshFeature by saving the delivered outcome and calling it
 * again with a null feature and this object.
 */
package app.sync;

import com.qualeren.domain.model.PersonalityFeature;

// Suspension state for PersonalityGateway.saveAndRefreshFeature.
public final class PersonalityFeatureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * This field is never assigned in this class, so it is null unless outside code stores a
     * feature.
     */
    public PersonalityFeature feature;
    public Object result;
    public int label;
    public final PersonalityGateway owner;

    public PersonalityFeatureContinuation(PersonalityGateway owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveAndRefreshFeature(null, this);
    }
}
