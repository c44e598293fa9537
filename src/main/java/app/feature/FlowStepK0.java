/*
 * Keeps the suspended state of FindCharacterByUuid.findCharacter. invokeSuspend stores the resumed
 * value, sets label's sign bit and re-enters findCharacter with this continuation.
 */
package app.feature;

public final class FlowStepK0 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final FindCharacterByUuid owner;

    public FlowStepK0(FindCharacterByUuid findCharacterByUuid, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = findCharacterByUuid;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findCharacter(null, this);
    }
}
