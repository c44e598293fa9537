/*
 * Carries the paused state of SyncManager.updateLastSyncTimestamps. A long slot survives
 * suspensions. Resuming stores the value, flags label and then calls that method with 0L and this
 * continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSyncTimestampsContinuation extends ContinuationImpl {
    public long characterSync;
    public Object result;
    public int label;
    public final SyncManager repository$delegate;

    public UpdateSyncTimestampsContinuation(SyncManager syncManager, ContinuationImpl continuation) {
        super(continuation);
        this.repository$delegate = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository$delegate.updateLastSyncTimestamps(0L, this);
    }
}
