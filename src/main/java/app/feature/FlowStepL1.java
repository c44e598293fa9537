/*
 * Keeps the suspended state of UpdatePersonalityFeature.updatePersonalityFeature. The feature
 * field keeps a PersonalityFeature across a suspension. On resume the value goes into result,
 * label's top bit is set and the method is called again.
 */
package app.feature;

import com.qualeren.domain.model.PersonalityFeature;

public final class FlowStepL1 extends app.continuations.Continuation2 {
    public PersonalityFeature feature;

    public Object result;

    public int label;

    public final UpdatePersonalityFeature owner;

    public FlowStepL1(UpdatePersonalityFeature updatePersonalityFeature, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = updatePersonalityFeature;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updatePersonalityFeature(null, this);
    }
}
