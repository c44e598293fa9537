/*
 * Keeps the suspended state of FindPersonalityType.findType. Each resume stores its value in
 * result, flags label's top bit and re-enters findType with this continuation.
 */
package app.feature;

public final class FlowStepO0 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final FindPersonalityType owner;

    public FlowStepO0(FindPersonalityType findPersonalityType, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = findPersonalityType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findType(null, this);
    }
}
