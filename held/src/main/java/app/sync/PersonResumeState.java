package app.sync;

import jr.c_2;

/**
 * Resume state for CharacterPictureSyncer.sync; only label and result change after construction.
 */
public final class PersonResumeState extends c_2 {
    public int label;
    public final CharacterPictureSyncer owner;
    public Object result;

    public PersonResumeState(CharacterPictureSyncer characterPictureSyncer, c_2 continuation) {
        super(continuation);
        this.owner = characterPictureSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 only, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
