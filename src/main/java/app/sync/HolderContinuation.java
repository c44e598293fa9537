/*
 * Re-enters AccountRepository.hasNoGroups with itself once resumed, after keeping the delivered
 * outcome in result.
 */
package app.sync;

// Suspension state for AccountRepository.hasNoGroups.
public final class HolderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository owner;

    public HolderContinuation(AccountRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, so 1 reads -2147483647 while the resume point survives in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasNoGroups(this);
    }
}
