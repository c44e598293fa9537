package app.sync;

import java.util.Iterator;

import continuation.Continuation2;

/**
 * Resume state for CharacterPictureSyncer.loadPictures. The iterator and index keep the loop
 * position between resumes.
 */
public final class PersonalityFeatureLoadContinuation extends Continuation2 {

    public Iterator iterator;
    public int index;
    public int label;

    public Object result;

    public final CharacterPictureSyncer owner;

    public PersonalityFeatureLoadContinuation(CharacterPictureSyncer owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 of label changes, and the low bits remain.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPictures(this);
    }
}
