/*
 * Keeps the suspended state of HasBookGroup.hasGroup. invokeSuspend records the resumed value,
 * sets label's top bit and calls hasGroup again with itself.
 */
package app.feature;

public final class FlowStepV0 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final HasBookGroup owner;

    public FlowStepV0(HasBookGroup hasBookGroup, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = hasBookGroup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasGroup(null, this);
    }
}
