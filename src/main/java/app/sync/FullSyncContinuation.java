/*
 * Carries the paused state of SyncManager.fullSync. Two long slots, the resume value and label
 * survive each suspension, and invokeSuspend re-enters fullSync with this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FullSyncContinuation extends ContinuationImpl {
    public long featureSync;
    public long directory;
    public Object result;
    public int label;
    public final SyncManager repository$delegate;

    public FullSyncContinuation(SyncManager syncManager, ContinuationImpl continuation) {
        super(continuation);
        this.repository$delegate = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository$delegate.fullSync(this);
    }
}
