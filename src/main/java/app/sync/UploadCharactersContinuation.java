/*
 * Holds resume state for CharacterSyncManager.uploadCharacters. The iterator and index keep a loop
 * position across a suspension, and invokeSuspend re-enters with this object.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadCharactersContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public Object result;

    public final CharacterSyncManager owner;

    public UploadCharactersContinuation(CharacterSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label changes. The resume point in its low bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadCharacters(this);
    }
}
