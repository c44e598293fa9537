/*
 * Holds resume state for SceneDao.logExecutionTime4. invokeSuspend stores the incoming value in
 * result, sets the sign bit of label and calls logExecutionTime4 with null, null and this object.
 * It also declares logFuncKey and logStartTime, which it never sets.
 */
package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneTimedContinuation extends ContinuationImpl {
    public Object result;
    public final SceneDao this$0;
    public int label;
    public String logFuncKey;
    public long logStartTime;

    public SceneTimedContinuation(SceneDao sceneDao, Continuation continuation) {
        super(continuation);
        this.this$0 = sceneDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logExecutionTime4(null, null, this);
    }
}
