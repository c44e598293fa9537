/*
 * Carries the paused state of SyncManager.saveArchive: a FullSyncData slot, an iterator and an
 * index persist across suspensions. Resuming calls saveArchive with a null FullSyncData and this
 * continuation.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveArchiveContinuation extends ContinuationImpl {
    public FullSyncData local;
    public Iterator mobileIterator;
    public int archiveIndex;
    public Object result;
    public int label;
    public final SyncManager archiveRepository;

    public SaveArchiveContinuation(SyncManager archiveRepository, ContinuationImpl continuation) {
        super(continuation);
        this.archiveRepository = archiveRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a label of 1 reads -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.archiveRepository.saveArchive((FullSyncData) null, this);
    }
}
