/*
 * Continuation for CharacterSyncManager.refreshCharacter, which keeps a long timestamp along with
 * label and result across suspension. Each resume stores the value and re-enters the method with
 * this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampResumeState extends ContinuationImpl {
    public long timestamp;
    public int label;
    public final CharacterSyncManager owner;
    public Object result;

    public TimestampResumeState(CharacterSyncManager characterSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE turns label 2 into -2147483646 and keeps the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshCharacter(0L, this);
    }
}
