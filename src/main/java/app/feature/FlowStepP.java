/*
 * Keeps the suspended state of DeleteAppearanceFeature.deleteFeature. On resume it records the
 * value, sets label's sign bit and calls deleteFeature with itself.
 */
package app.feature;

public final class FlowStepP extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final DeleteAppearanceFeature owner;

    public FlowStepP(DeleteAppearanceFeature deleteAppearanceFeature, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = deleteAppearanceFeature;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteFeature(null, this);
    }
}
