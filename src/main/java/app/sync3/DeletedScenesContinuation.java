/*
 * Holds resume state for SceneDao.getDeletedScenes. invokeSuspend stores the incoming value in
 * result, sets the sign bit of label and calls getDeletedScenes with this object as its only
 * argument.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletedScenesContinuation extends ContinuationImpl {
    public Object result;
    public final SceneDao this$0;
    public int label;

    public DeletedScenesContinuation(SceneDao sceneDao, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sceneDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDeletedScenes(this);
    }
}
