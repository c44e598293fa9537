package app.sync;

import continuation.Continuation2;

/**
 * Resume state for CharacterPictureSyncer.uploadNewPictures. It holds only label and the last
 * result.
 */
public final class PersonalityFeatureStoreContinuation extends Continuation2 {
    public int label;
    public Object result;

    public final CharacterPictureSyncer owner;

    public PersonalityFeatureStoreContinuation(CharacterPictureSyncer owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 only, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadNewPictures(this);
    }
}
