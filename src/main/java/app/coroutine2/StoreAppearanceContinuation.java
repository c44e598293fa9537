/*
 * Keeps the resumed result and step counter for a suspended SetPictureAppearance.process call, and
 * re-enters process on resume.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreAppearanceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SetPictureAppearance outer;

    public StoreAppearanceContinuation(SetPictureAppearance setPictureAppearanceUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = setPictureAppearanceUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a step stored in the low bits survives: label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.outer.process(null, this);
    }
}
