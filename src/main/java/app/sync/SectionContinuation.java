/*
 * Re-enters WorldFeatureSectionElementSyncer.retryFailedUploads with itself after keeping the
 * outcome that the coroutine library hands to invokeSuspend.
 */
package app.sync;

// Suspension state for WorldFeatureSectionElementSyncer.retryFailedUploads.
public final class SectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final WorldFeatureSectionElementSyncer owner;

    public SectionContinuation(WorldFeatureSectionElementSyncer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resume point stays in the low bits while the sign bit is set, so 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.retryFailedUploads(this);
    }
}
