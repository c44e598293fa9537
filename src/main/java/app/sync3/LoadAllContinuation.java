/*
 * Continuation for CharacterRepository.getDeleted: on resume it records the incoming value in
 * result and re-enters getDeleted with this object.
 */
package app.sync3;

public final class LoadAllContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CharacterRepository owner;

    public LoadAllContinuation(CharacterRepository characterRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getDeleted(this);
    }
}
