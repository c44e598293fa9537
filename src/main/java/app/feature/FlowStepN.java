/*
 * Keeps the suspended state of DeleteAppearanceType.deleteType. invokeSuspend stores the resumed
 * value, sets label's sign bit and calls deleteType again with itself.
 */
package app.feature;

public final class FlowStepN extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final DeleteAppearanceType owner;

    public FlowStepN(DeleteAppearanceType deleteAppearanceType, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = deleteAppearanceType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteType(null, this);
    }
}
