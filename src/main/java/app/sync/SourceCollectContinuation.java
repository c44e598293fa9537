/*
 * Resumes AccountRepository.confirmProfileRemoval by keeping the outcome and calling it with two
 * null arguments and this continuation.
 */
package app.sync;

// Suspension state for AccountRepository.confirmProfileRemoval.
public final class SourceCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository owner;

    public SourceCollectContinuation(AccountRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adds the sign bit, so a label of 2 reads -2147483646, marking a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.confirmProfileRemoval(null, null, this);
    }
}
