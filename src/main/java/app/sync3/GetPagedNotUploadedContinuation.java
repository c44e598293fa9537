/*
 * Keeps the resume state of a suspended CharacterPictureRepository.getPagedNotUploaded call. When
 * resumed, invokeSuspend writes the incoming value to result and calls getPagedNotUploaded again
 * with this object as its continuation, returning that call's result directly.
 */
package app.sync3;

public final class GetPagedNotUploadedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CharacterPictureRepository owner;
    public int suspendFlags;

    public GetPagedNotUploadedContinuation(CharacterPictureRepository characterPictureRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = characterPictureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the caller's state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.getPagedNotUploaded(0L, 0L, this);
    }
}
