/*
 * Holds the paused state of GroupSyncManager.deduplicateGroups, which takes only its continuation.
 * The fields hold a survivor group, a duplicate group, a removed group, four iterators, several
 * counters and two boolean markers across its suspensions. invokeSuspend stores the value, flags
 * label and calls deduplicateGroups with this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.GroupEntity;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public GroupEntity removedGroup;
    public Iterator groupIterator;
    public Iterator childGroupIterator;
    public Iterator parentGroupIterator;
    public GroupEntity survivor;
    public GroupEntity duplicate;
    public Iterator dedupIterator;
    public int relationsBefore;
    public int referencesUpdated;
    public int groupIndex;
    public int childIndex;
    public int parentIndex;
    public boolean childrenMoved;
    public boolean rewired;
    public final GroupSyncManager groupSyncManager$delegate;

    public GroupSyncContinuation(GroupSyncManager groupSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.groupSyncManager$delegate = groupSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.groupSyncManager$delegate.deduplicateGroups(this);
    }
}
