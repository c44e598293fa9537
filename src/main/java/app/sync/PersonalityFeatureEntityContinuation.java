/*
 * Carries the paused state of PersonalityGateway.deleteFeatureRemote. The PersonalityFeatureEntity
 * slot and the item index survive suspensions. Resuming saves the value, flags label and calls the
 * method with a null string and this continuation.
 */
package app.sync;

import com.qualeren.data.storage.entity.PersonalityFeatureEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureEntityContinuation extends ContinuationImpl {
    public PersonalityFeatureEntity character;
    public int itemIndex;
    public Object result;
    public int label;
    public final PersonalityGateway personalityFeatureSync$delegate;

    public PersonalityFeatureEntityContinuation(PersonalityGateway personalityFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.personalityFeatureSync$delegate = personalityFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.personalityFeatureSync$delegate.deleteFeatureRemote((String) null, this);
    }
}
