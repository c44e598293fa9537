/*
 * Continues RelationFeatureSync.uploadPendingRelationFeatures after it suspends, storing the
 * library's result and re-entering the method with itself.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for RelationFeatureSync.uploadPendingRelationFeatures.
public final class RelationListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * iterator, index, key and timestamp get no writes in this class, so they stay null or 0 until
     * outside code sets them.
     */
    public Iterator iterator;
    public int index;
    public Object key;
    public long timestamp;
    public Object result;
    public int label;
    public final RelationFeatureSync owner;

    public RelationListContinuation(RelationFeatureSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadPendingRelationFeatures(this);
    }
}
