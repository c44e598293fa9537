/*
 * Resumes RelationFeatureSync.normalizeRelationFeatures by keeping the delivered outcome and
 * calling that method again with this object.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for RelationFeatureSync.normalizeRelationFeatures.
public final class RelationIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * iterator and index are not set here and begin as null and 0.
     */
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final RelationFeatureSync owner;

    public RelationIteratorContinuation(RelationFeatureSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.normalizeRelationFeatures(this);
    }
}
