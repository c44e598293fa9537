/*
 * Stores the paused state of WorldSyncer.deleteMarkedWorlds, keeping an iterator and a world
 * counter alive while a step is suspended.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteMarkedWorldsContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int worldIndex;
    public Object result;
    public int label;
    public final WorldSyncer syncer$delegate;

    public DeleteMarkedWorldsContinuation(WorldSyncer worldSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.syncer$delegate = worldSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes: a stored label of 2 reads 0x80000002 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.syncer$delegate.deleteMarkedWorlds(this);
    }
}
