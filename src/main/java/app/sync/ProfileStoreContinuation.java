/*
 * Holds resume state for AccountRepository.updateUserName and re-enters it with a null first
 * argument and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStoreContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final AccountRepository owner;

    public ProfileStoreContinuation(AccountRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes. The resume point in the low bits of label is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateUserName(null, this);
    }
}
