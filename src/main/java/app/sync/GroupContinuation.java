/*
 * Keeps the paused state of GroupSyncManager.deleteGroupPermanently. A GroupEntity slot and an
 * index persist here between suspensions, and each resumption re-enters the method with a null
 * string and this continuation.
 */
package app.sync;

import com.qualeren.data.storage.entity.GroupEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupContinuation extends ContinuationImpl {
    public GroupEntity group;
    public int groupIndex;
    public Object result;
    public int label;
    public final GroupSyncManager groupSyncManager$delegate;

    public GroupContinuation(GroupSyncManager groupSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.groupSyncManager$delegate = groupSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.groupSyncManager$delegate.deleteGroupPermanently((String) null, this);
    }
}
