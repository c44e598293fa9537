/*
 * Keeps the resumed result and step counter for a suspended DeleteCharacterPicture.process call,
 * and re-enters process on resume.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletePictureContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteCharacterPicture outer;

    public DeletePictureContinuation(DeleteCharacterPicture deleteCharacterPictureUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = deleteCharacterPictureUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit and keeps the step in the low bits, so label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.outer.process(null, this);
    }
}
