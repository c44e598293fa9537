/*
 * Resume state for WorldFeatureSync.pullWorldFeatures. Across suspension it keeps feature and
 * section lists, an iterator, an index, a count, a start and end pair and a timestamp.
 * invokeSuspend stores the delivered value and re-enters pullWorldFeatures with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureSyncResumeState extends ContinuationImpl {
    public int count;
    public long end;
    public List features;
    public int index;
    public Iterator iterator;
    public int label;
    public final WorldFeatureSync owner;
    public Object result;
    public List sections;
    public long start;
    public long timestamp;

    public WorldFeatureSyncResumeState(WorldFeatureSync worldFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits, so label 4 reads as -2147483644.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pullWorldFeatures(this);
    }
}
