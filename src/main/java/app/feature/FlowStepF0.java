/*
 * Keeps the suspended state of AppearanceTypeByIdUseCase.process. On resume invokeSuspend stores
 * the value, sets label's top bit and calls process with 0L and itself.
 */
package app.feature;

public final class FlowStepF0 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final AppearanceTypeByIdUseCase owner;

    public FlowStepF0(AppearanceTypeByIdUseCase appearanceTypeByIdUseCase, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = appearanceTypeByIdUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(0L, this);
    }
}
