/*
 * Keeps the suspended state of ClearCharacters.fetch. On resume it stores the value in result,
 * sets label's sign bit and calls fetch with only itself.
 */
package app.feature;

public final class FlowStepY0 extends app.continuations.Continuation2 {
    public Object result;
    public int label;
    public final ClearCharacters owner;

    public FlowStepY0(ClearCharacters clearCharacters, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = clearCharacters;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
