/*
 * Continuation for CharacterRepository.logExecutionTime: when resumed it saves the incoming value
 * in result and calls logExecutionTime again with null arguments and itself.
 */
package app.sync3;

public final class FindFeatureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public long startTime;
    public Object result;
    public int label;
    public final CharacterRepository owner;

    public FindFeatureContinuation(CharacterRepository characterRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = characterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in Integer.MIN_VALUE flags label as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logExecutionTime(null, null, this);
    }
}
