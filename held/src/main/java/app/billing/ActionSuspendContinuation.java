/*
 * Keeps the resumed result and a label for SuspendActionImpl#execute; on resumption it stores the
 * result, sets the sign bit of label and re-enters execute with itself as continuation.
 */
package app.billing;

import app.coroutines.impl.Continuation2;

/**
 * Continuation used by SuspendActionImpl#execute.
 */
public final class ActionSuspendContinuation extends Continuation2 {
    public final SuspendActionImpl action;
    public Object result;
    public int label;

    public ActionSuspendContinuation(SuspendActionImpl action, Continuation2 continuation) {
        super(continuation);
        this.action = action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return action.execute(this);
    }
}
