/*
 * Continuation for NoteTagRepository.logExecutionTime: on resume it keeps the incoming value in
 * result and re-enters logExecutionTime with null arguments and this object.
 */
package app.sync3;

public final class FindNamedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public long startTime;
    public Object result;
    public int label;
    public final NoteTagRepository owner;

    public FindNamedContinuation(NoteTagRepository noteTagRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = noteTagRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the call as a resumption, not a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logExecutionTime(null, null, this);
    }
}
