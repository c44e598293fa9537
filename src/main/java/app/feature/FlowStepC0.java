/*
 * Keeps the suspended state of AppearanceTypeByNameUseCase.process. invokeSuspend records the
 * resumed value, sets label's sign bit and calls process again, passing this object as the
 * continuation.
 */
package app.feature;

public final class FlowStepC0 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final AppearanceTypeByNameUseCase owner;

    public FlowStepC0(AppearanceTypeByNameUseCase appearanceTypeByNameUseCase, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = appearanceTypeByNameUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
