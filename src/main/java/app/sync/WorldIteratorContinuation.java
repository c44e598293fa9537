/*
 * Re-enters WorldSyncer.linkEntities with itself when resumed, keeping the delivered outcome in
 * result first.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldEntity;

import java.util.Iterator;

// Suspension state for WorldSyncer.linkEntities.
public final class WorldIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * count, iterator, index and world are written nowhere in this class and start as 0, null, 0
     * and null.
     */
    public int count;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final WorldSyncer owner;
    public WorldEntity world;

    public WorldIteratorContinuation(WorldSyncer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.linkEntities(this);
    }
}
