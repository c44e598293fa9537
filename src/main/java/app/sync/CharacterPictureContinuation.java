/*
 * Keeps the picture and resume point for CharacterPictureSyncer.addPicture, and re-enters that
 * method with a null first argument and this object when resumed.
 */
package app.sync;

import com.qualeren.domain.model.CharacterPicture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharacterPictureContinuation extends ContinuationImpl {

    public CharacterPicture picture;
    public int label;
    public Object result;

    public final CharacterPictureSyncer owner;

    public CharacterPictureContinuation(CharacterPictureSyncer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label, so the resume point in its low bits stays the same.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addPicture(null, this);
    }
}
