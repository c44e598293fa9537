/*
 * Saves the paused state of WorldSyncer.deleteWorld. A WorldEntity slot and an index persist
 * between suspensions. Each resumption stores the value, flags label and calls deleteWorld with a
 * null string and this continuation.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldContinuation extends ContinuationImpl {
    public WorldEntity targetWorld;
    public int worldIndex;
    public Object result;
    public int label;
    public final WorldSyncer worldSyncer$delegate;

    public WorldContinuation(WorldSyncer worldSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.worldSyncer$delegate = worldSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worldSyncer$delegate.deleteWorld((String) null, this);
    }
}
