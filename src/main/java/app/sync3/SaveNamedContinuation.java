/*
 * Continuation for SceneTagRepository.logExecutionTime: resuming saves the incoming value in
 * result and re-enters logExecutionTime with null arguments and this object.
 */
package app.sync3;

public final class SaveNamedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public long startTime;
    public Object result;
    public int label;
    public final SceneTagRepository owner;

    public SaveNamedContinuation(SceneTagRepository sceneTagRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = sceneTagRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logExecutionTime(null, null, this);
    }
}
