/*
 * Holds resume state for CharacterPictureSyncer.uploadNewPictures, the same target as
 * PersonalityFeatureStoreContinuation. This class also keeps an iterator and index, and re-enters
 * with this object.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureLoadContinuation extends ContinuationImpl {

    public Iterator iterator;
    public int index;
    public int label;

    public Object result;

    public final CharacterPictureSyncer owner;

    public PersonalityFeatureLoadContinuation(CharacterPictureSyncer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadNewPictures(this);
    }
}
