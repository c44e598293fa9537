/*
 * Keeps the suspended state of AppearanceSaveUseCase.process. Each resume stores its value in
 * result, sets label's sign bit and re-enters process with this continuation.
 */
package app.feature;

public final class FlowStepC1 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final AppearanceSaveUseCase owner;

    public FlowStepC1(AppearanceSaveUseCase appearanceSaveUseCase, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = appearanceSaveUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
