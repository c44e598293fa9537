/*
 * Holds resume state for SceneTagRepository.getDeleted. invokeSuspend stores the incoming value in
 * result, sets the sign bit of label and calls getDeleted again, passing this object as its only
 * argument.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletedSceneTagsContinuation extends ContinuationImpl {
    public Object result;
    public final SceneTagRepository this$0;
    public int label;

    public DeletedSceneTagsContinuation(SceneTagRepository sceneTagRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sceneTagRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDeleted(this);
    }
}
