/*
 * Holds the paused state of WorldSyncer.deduplicateWorldFeatures, which takes only its
 * continuation. Three iterators, two WorldEntity slots and five int counters keep their values
 * across suspensions. invokeSuspend stores the incoming value, sets the sign bit of label and
 * re-enters deduplicateWorldFeatures with this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.WorldEntity;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldIterationContinuation extends ContinuationImpl {
    public Iterator worldIterator;
    public Iterator matchedIterator;
    public WorldEntity world;
    public WorldEntity matched;
    public Iterator rootIterator;
    public int worldIndex;
    public int worldCount;
    public int matchedIndex;
    public int matchedCount;
    public int rootIndex;
    public Object result;
    public int label;
    public final WorldSyncer worldSyncer$delegate;

    public WorldIterationContinuation(WorldSyncer worldSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.worldSyncer$delegate = worldSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worldSyncer$delegate.deduplicateWorldFeatures(this);
    }
}
