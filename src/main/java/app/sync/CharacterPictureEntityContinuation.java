/*
 * Keeps a picture entity, an index and the resume point for CharacterPictureSyncer.deleteRemote,
 * and re-enters that method with a null first argument and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.CharacterPictureEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharacterPictureEntityContinuation extends ContinuationImpl {

    public CharacterPictureEntity pictureEntity;
    public int index;
    public int label;
    public Object result;

    public final CharacterPictureSyncer owner;

    public CharacterPictureEntityContinuation(CharacterPictureSyncer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit. The resume point held in the low
        // bits of label is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRemote(null, this);
    }
}
