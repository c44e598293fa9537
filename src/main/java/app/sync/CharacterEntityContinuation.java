/*
 * Lets uploadCharacterImages on CharacterSyncManager pause and continue: invokeSuspend records the
 * delivered outcome, flags the label and calls uploadCharacterImages again with this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.CharacterEntity;

import java.util.Iterator;

// Suspension state for CharacterSyncManager.uploadCharacterImages.
public final class CharacterEntityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * This entity and the iterator, count and index fields start as null or 0, since nothing in
     * this class assigns them.
     */
    public CharacterEntity characterEntity;
    public int count;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final CharacterSyncManager owner;

    public CharacterEntityContinuation(CharacterSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadCharacterImages(this);
    }
}
