/*
 * Holds the paused state of GroupSyncManager.syncGroupsFromServer. Three longs, a list, an
 * iterator and a batch index stay here while the method is suspended. Each resumption records the
 * value, flags label and calls syncGroupsFromServer with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedGroupContinuation extends ContinuationImpl {
    public long batchStart;
    public long maxId;
    public long batchEnd;
    public List created;
    public Iterator iterator;
    public int batchIndex;
    public Object result;
    public int label;
    public final GroupSyncManager groupSyncManager$delegate;

    public TimedGroupContinuation(GroupSyncManager groupSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.groupSyncManager$delegate = groupSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.groupSyncManager$delegate.syncGroupsFromServer(this);
    }
}
