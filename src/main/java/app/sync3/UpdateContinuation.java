/*
 * Continuation for SceneTagRepository.getPagedNotUploaded: on resume it keeps the incoming value
 * in result and calls that method again with itself.
 */
package app.sync3;

public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SceneTagRepository owner;

    public UpdateContinuation(SceneTagRepository sceneTagRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = sceneTagRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPagedNotUploaded(0L, 0L, this);
    }
}
