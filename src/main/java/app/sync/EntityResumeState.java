/*
 * Continuation for CharacterSyncManager.uploadCharacters, with no spilled values beyond label and
 * result. invokeSuspend saves the delivered value and re-enters the method.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntityResumeState extends ContinuationImpl {
    public int label;
    public final CharacterSyncManager owner;
    public Object result;

    public EntityResumeState(CharacterSyncManager characterSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadCharacters(this);
    }
}
