/*
 * Keeps the suspended state of DeletePersonality.deletePersonality, including a long time value
 * held across a suspension. On resume it stores the value and re-enters deletePersonality with 0L.
 */
package app.feature;

public final class FlowStepV extends app.continuations.Continuation2 {
    public final DeletePersonality owner;

    public long time;

    public Object result;

    public int label;

    public FlowStepV(DeletePersonality deletePersonality, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = deletePersonality;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deletePersonality(0L, this);
    }
}
