/*
 * Keeps the resumed result and a label for SuspendActionImpl#executeWith; on resumption it stores
 * the result, sets the sign bit of label and calls executeWith again with a null list and itself.
 */
package app.billing;

import app.coroutines.impl.Continuation2;

/**
 * Continuation used by SuspendActionImpl#executeWith, resumed with a null list.
 */
public final class NullListSuspendContinuation extends Continuation2 {
    public final SuspendActionImpl action;
    public Object result;
    public int label;

    public NullListSuspendContinuation(SuspendActionImpl action, Continuation2 continuation) {
        super(continuation);
        this.action = action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return action.executeWith(null, this);
    }
}
