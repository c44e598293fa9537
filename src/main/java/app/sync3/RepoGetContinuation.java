/*
 * Resume state for a suspended CharacterPictureRepository.getDeleted call. When resumed,
 * invokeSuspend keeps the incoming value in result and re-enters getDeleted with this object as
 * the continuation, returning what it returns.
 */
package app.sync3;

public final class RepoGetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final CharacterPictureRepository repo;

    public RepoGetContinuation(CharacterPictureRepository characterPictureRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.repo = characterPictureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the caller's state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.repo.getDeleted(this);
    }
}
