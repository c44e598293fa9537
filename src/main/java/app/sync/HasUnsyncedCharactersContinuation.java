/*
 * Lets CharacterSyncManager.hasUnsyncedCharacters suspend and continue, holding only the resume
 * value, label and the manager.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasUnsyncedCharactersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharacterSyncManager characterSyncManager$delegate;

    public HasUnsyncedCharactersContinuation(CharacterSyncManager characterSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.characterSyncManager$delegate = characterSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR with Integer.MIN_VALUE turns a label of 1 into 0x80000001, putting the flag in
        // the top bit beside the unchanged low bits.
        this.label |= Integer.MIN_VALUE;
        return this.characterSyncManager$delegate.hasUnsyncedCharacters(this);
    }
}
