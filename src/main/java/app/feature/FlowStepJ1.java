/*
 * Keeps the suspended state of DeletePersonalityType.deleteType. On resume it stores the value,
 * sets label's top bit and calls deleteType again with itself.
 */
package app.feature;

public final class FlowStepJ1 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final DeletePersonalityType owner;

    public FlowStepJ1(DeletePersonalityType deletePersonalityType, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = deletePersonalityType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteType(null, this);
    }
}
