package app.sync3;

/**
 * Continuation for logExecutionTime2. featureKey and featureId are kept on this object between
 * suspension and resume. Resuming stores the value and re-enters the method with itself.
 */
public final class LogExecutionTimeContinuation extends suspending.Continuation2 {
    public String featureKey;
    public long featureId;
    public Object result;
    public final CharacterPictureRepository repo;
    public int suspendFlags;

    public LogExecutionTimeContinuation(CharacterPictureRepository characterPictureRepository, coroutine.Continuation2 continuation2) {
        super(continuation2);
        this.repo = characterPictureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the caller's state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.repo.logExecutionTime2(null, null, this);
    }
}
