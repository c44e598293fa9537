/*
 * Keeps the suspended state of LoadPersonalityType.loadType. invokeSuspend stores the resumed
 * value, sets label's top bit and re-enters loadType with 0L and itself.
 */
package app.feature;

public final class FlowStepR0 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final LoadPersonalityType owner;

    public FlowStepR0(LoadPersonalityType loadPersonalityType, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = loadPersonalityType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadType(0L, this);
    }
}
