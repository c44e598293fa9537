/*
 * Continuation for CharacterSyncManager.recoverMissingBook, keeping an index along with label and
 * result. On resume it stores the value and re-enters recoverMissingBook with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueResumeState extends ContinuationImpl {
    public int index;
    public int label;
    public final CharacterSyncManager owner;
    public Object result;

    public ValueResumeState(CharacterSyncManager characterSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 1 becomes -2147483647, the same step marked as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.recoverMissingBook(null, this);
    }
}
