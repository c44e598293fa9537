/*
 * Keeps a character entity, an index and the resume point for CharacterSyncManager.saveCharacter,
 * and re-enters that method with a null first argument and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.CharacterEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveCharacterContinuation extends ContinuationImpl {

    public CharacterEntity character;
    public int index;
    public int label;
    public Object result;

    public final CharacterSyncManager owner;

    public SaveCharacterContinuation(CharacterSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the resume point in the low bits of
        // label survives.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveCharacter(null, this);
    }
}
