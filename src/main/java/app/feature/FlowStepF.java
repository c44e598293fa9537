/*
 * Keeps the suspended state of CharacterBookUseCase.process. The entry field holds a
 * CharacterUpdatedEvent across a suspension, and invokeSuspend records the resumed value before it
 * re-enters process.
 */
package app.feature;

public final class FlowStepF extends app.continuations.Continuation2 {
    public CharacterUpdatedEvent entry;

    public Object result;

    public int label;

    public final CharacterBookUseCase owner;

    public FlowStepF(CharacterBookUseCase characterBookUseCase, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = characterBookUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
