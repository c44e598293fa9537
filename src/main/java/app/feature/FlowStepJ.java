/*
 * Keeps the suspended state of SavePersonalityFeature.savePersonalityFeature. The feature field
 * keeps a PersonalityFeature across a suspension. invokeSuspend saves the resumed value in result
 * and re-enters the method with itself.
 */
package app.feature;

import com.qualeren.domain.model.PersonalityFeature;

public final class FlowStepJ extends app.continuations.Continuation2 {
    public PersonalityFeature feature;

    public Object result;

    public int label;

    public final SavePersonalityFeature owner;

    public FlowStepJ(SavePersonalityFeature savePersonalityFeature, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = savePersonalityFeature;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the low bits: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.savePersonalityFeature(null, this);
    }
}
