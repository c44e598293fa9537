/*
 * Holds resume state for SceneDao.getPagedNotUploaded4. invokeSuspend stores the incoming value in
 * result, sets the sign bit of label and calls getPagedNotUploaded4 with 0L, 0L and this object as
 * the continuation.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScenePagedContinuation extends ContinuationImpl {
    public Object result;
    public final SceneDao this$0;
    public int label;

    public ScenePagedContinuation(SceneDao sceneDao, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sceneDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPagedNotUploaded4(0L, 0L, this);
    }
}
