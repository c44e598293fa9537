/*
 * Continuation for CharacterSequenceFlow.emit: resuming saves the incoming value in result and
 * re-enters emit with a null value and this object.
 */
package app.sync3;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CharacterSequenceFlow owner;

    public EmitContinuation(CharacterSequenceFlow characterSequenceFlow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = characterSequenceFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells the re-entered emit that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
