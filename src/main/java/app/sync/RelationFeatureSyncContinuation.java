/*
 * Holds resume state for RelationFeatureTypeSync.pullTypes. It keeps local and remote lists, an
 * iterator with index and count, and three long time values, and re-enters pullTypes with this
 * object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelationFeatureSyncContinuation extends ContinuationImpl {
    public int count;

    public Iterator iterator;

    public int index;

    public List remoteItems;
    public int label;
    public Object result;

    public List items;

    /**
     * Nothing in this class sets these time fields. They are 0 until the owner method writes them.
     */
    public long startTime;

    public long lastSyncTime;

    public long currentTime;

    public final RelationFeatureTypeSync owner;

    public RelationFeatureSyncContinuation(RelationFeatureTypeSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pullTypes(this);
    }
}
