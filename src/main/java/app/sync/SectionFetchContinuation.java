/*
 * Calls WorldFeatureSectionElementSyncer.syncAll again with itself once the coroutine library
 * resumes it, keeping the delivered outcome in result.
 */
package app.sync;

// Suspension state for WorldFeatureSectionElementSyncer.syncAll.
public final class SectionFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final WorldFeatureSectionElementSyncer owner;

    public SectionFetchContinuation(WorldFeatureSectionElementSyncer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so 1 becomes -2147483647 and the low bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAll(this);
    }
}
