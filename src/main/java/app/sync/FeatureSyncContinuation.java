/*
 * Saves the paused state of RelationFeatureSync.pullRelationFeatures across suspensions. Three
 * longs, two lists, an iterator and two int counters are held here. invokeSuspend itself records
 * the resume value, sets the sign bit of label and re-enters pullRelationFeatures.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureSyncContinuation extends ContinuationImpl {
    public long dirtyStart;
    public long dirtyEnd;
    public long segmentStart;
    public List dirtyFeatures;
    public List unsyncedItems;
    public Iterator iterator;
    public int groupIndex;
    public int groupSize;
    public Object result;
    public int label;
    public final RelationFeatureSync relationFeatureSync$delegate;

    public FeatureSyncContinuation(RelationFeatureSync relationFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.relationFeatureSync$delegate = relationFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.relationFeatureSync$delegate.pullRelationFeatures(this);
    }
}
