/*
 * Holds resume state for AccountRepository.syncUserData and re-enters it with this object when the
 * awaited call completes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final AccountRepository owner;

    public ProfileFetchContinuation(AccountRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit. The resume point in the low bits of label is kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncUserData(this);
    }
}
