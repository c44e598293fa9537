/*
 * Keeps the suspended state of DeletePersonalityFeatureType.deleteFeatureType. Each resume puts
 * its value in result, sets label's sign bit and calls deleteFeatureType again with this
 * continuation.
 */
package app.feature;

public final class FlowStepT extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final DeletePersonalityFeatureType owner;

    public FlowStepT(DeletePersonalityFeatureType deletePersonalityFeatureType, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = deletePersonalityFeatureType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteFeatureType(null, this);
    }
}
