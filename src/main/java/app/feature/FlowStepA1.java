/*
 * Keeps the suspended state of AppearanceTypeSaveUseCase.process and sends each resume back into
 * that method with this object as the continuation.
 */
package app.feature;

public final class FlowStepA1 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final AppearanceTypeSaveUseCase owner;

    public FlowStepA1(AppearanceTypeSaveUseCase appearanceTypeSaveUseCase, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = appearanceTypeSaveUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so the low bits survive: a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
