/*
 * Holds the paused state of GroupSyncManager.purgeDeletedGroups: an iterator and a group counter
 * that persist while each step is suspended.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurgeDeletedGroupsContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int groupIndex;
    public Object result;
    public int label;
    public final GroupSyncManager groupSyncManager$delegate;

    public PurgeDeletedGroupsContinuation(GroupSyncManager groupSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.groupSyncManager$delegate = groupSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging label leaves the lower bits as they were, so a label of 4 turns into
        // -2147483644.
        this.label |= Integer.MIN_VALUE;
        return this.groupSyncManager$delegate.purgeDeletedGroups(this);
    }
}
