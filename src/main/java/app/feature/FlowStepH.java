/*
 * Keeps the suspended state of InsertPersonalityType.insertType. Each resume stores the value in
 * result, sets label's sign bit and re-enters insertType with this continuation.
 */
package app.feature;

public final class FlowStepH extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final InsertPersonalityType owner;

    public FlowStepH(InsertPersonalityType insertPersonalityType, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = insertPersonalityType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.insertType(null, this);
    }
}
