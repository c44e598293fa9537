/*
 * Keeps the suspended state of AppearanceUpdateUseCase.process. On resume it stores the value in
 * result, flags label's top bit and re-enters process with itself.
 */
package app.feature;

public final class FlowStepC extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final AppearanceUpdateUseCase owner;

    public FlowStepC(AppearanceUpdateUseCase appearanceUpdateUseCase, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = appearanceUpdateUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
