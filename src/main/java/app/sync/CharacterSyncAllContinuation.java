/*
 * Lets CharacterSyncManager.syncAll pause and continue. The continuation holds just the resume
 * value, label and the manager to call back.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharacterSyncAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharacterSyncManager characterSyncManager$delegate;

    /**
     * The continuation passed to super belongs to the caller, which ContinuationImpl resumes once
     * syncAll finishes.
     */
    public CharacterSyncAllContinuation(CharacterSyncManager characterSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.characterSyncManager$delegate = characterSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.characterSyncManager$delegate.syncAll(this);
    }
}
