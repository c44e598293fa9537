/*
 * Holds resume state for BookSyncManager.downloadMissingCovers and re-enters it with this object
 * when the awaited call completes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SceneFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final BookSyncManager owner;

    public SceneFetchContinuation(BookSyncManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.downloadMissingCovers(this);
    }
}
