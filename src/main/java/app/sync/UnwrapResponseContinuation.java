/*
 * Holds the paused state of WorldSyncer.unwrapResponse: one int counter, the resume value and
 * label. Resumption re-enters unwrapResponse with null and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnwrapResponseContinuation extends ContinuationImpl {
    public int mergeIndex;
    public Object result;
    public int label;
    public final WorldSyncer syncer$delegate;

    public UnwrapResponseContinuation(WorldSyncer worldSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.syncer$delegate = worldSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncer$delegate.unwrapResponse(null, this);
    }
}
