/*
 * Keeps a feature type, an index and the resume point for
 * PersonalityFeatureTypeSync.deleteRemoteType, and re-enters that method with a null first
 * argument and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureTypeContinuation extends ContinuationImpl {
    public int index;

    public PersonalityFeatureTypeEntity featureType;
    public int label;
    public Object result;

    public final PersonalityFeatureTypeSync owner;

    public PersonalityFeatureTypeContinuation(PersonalityFeatureTypeSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit. A resume point of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemoteType(null, this);
    }
}
