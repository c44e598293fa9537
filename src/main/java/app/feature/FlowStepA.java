/*
 * Keeps the suspended state of AppearanceTypeUpdateUseCase.process. When resumed, invokeSuspend
 * saves the incoming value in result, sets the top bit of label and calls process again with
 * itself.
 */
package app.feature;

public final class FlowStepA extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final AppearanceTypeUpdateUseCase owner;

    public FlowStepA(AppearanceTypeUpdateUseCase appearanceTypeUpdateUseCase, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = appearanceTypeUpdateUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
