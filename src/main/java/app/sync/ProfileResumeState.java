/*
 * Continuation for CharacterPictureSyncer.hasUnfinishedPictures, with only label and result.
 * invokeSuspend saves the delivered value and re-enters the method with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileResumeState extends ContinuationImpl {
    public int label;
    public final CharacterPictureSyncer owner;
    public Object result;

    public ProfileResumeState(CharacterPictureSyncer characterPictureSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterPictureSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE turns label 1 into -2147483647 and keeps the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasUnfinishedPictures(this);
    }
}
