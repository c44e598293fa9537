/*
 * Continuation for CharacterPictureSyncer.savePicture, keeping only label and result. Each resume
 * stores the value and calls savePicture again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultResumeState extends ContinuationImpl {
    public int label;
    public final CharacterPictureSyncer owner;
    public Object result;

    public ResultResumeState(CharacterPictureSyncer characterPictureSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterPictureSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 marks this as a resume, and the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.savePicture(null, this);
    }
}
