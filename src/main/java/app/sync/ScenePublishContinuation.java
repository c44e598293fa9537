/*
 * Holds resume state for AccountRepository.uploadPendingUserName and re-enters it with this object
 * when the awaited call completes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScenePublishContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final AccountRepository owner;

    public ScenePublishContinuation(AccountRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes. The resume point in the low bits of label is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadPendingUserName(this);
    }
}
