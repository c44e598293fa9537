/*
 * Keeps the paused state of WorldSyncer.syncWorlds, which takes only its continuation. Three
 * longs, two lists, an iterator and two batch counters live here between suspensions, and
 * invokeSuspend calls syncWorlds back with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncWorldsContinuation extends ContinuationImpl {
    public long errorCount;
    public long retrySize;
    public long retryBaseStart;
    public List retryBatch;
    public List pending;
    public Iterator iterator;
    public int batchIndex;
    public int batchSize;
    public Object result;
    public int label;
    /**
     * Set once; this is the receiver for every resumption.
     */
    public final WorldSyncer syncer$delegate;

    public SyncWorldsContinuation(WorldSyncer worldSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.syncer$delegate = worldSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncer$delegate.syncWorlds(this);
    }
}
