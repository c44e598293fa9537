/*
 * Continuation for CharacterPictureSyncer.sync, keeping only label and result. invokeSuspend
 * records the delivered value and calls sync again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonResumeState extends ContinuationImpl {
    public int label;
    public final CharacterPictureSyncer owner;
    public Object result;

    public PersonResumeState(CharacterPictureSyncer characterPictureSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterPictureSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 flags a resume, and the low bits still name the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
