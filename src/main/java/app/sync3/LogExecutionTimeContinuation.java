/*
 * Resume state for a suspended CharacterPictureRepository.logExecutionTime call, holding a
 * featureKey and featureId next to the result. When resumed, it records the incoming value in
 * result and re-enters logExecutionTime with this object as the continuation.
 */
package app.sync3;

public final class LogExecutionTimeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String featureKey;
    public long featureId;
    public Object result;
    public final CharacterPictureRepository repo;
    public int suspendFlags;

    public LogExecutionTimeContinuation(CharacterPictureRepository characterPictureRepository, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.repo = characterPictureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the caller's state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.repo.logExecutionTime(null, null, this);
    }
}
