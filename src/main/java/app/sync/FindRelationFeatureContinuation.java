/*
 * Lets RelationFeatureSync.findRelationFeature suspend. Resuming re-enters it with two null
 * arguments and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindRelationFeatureContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Set once in the constructor; this is the receiver for every re-entry.
     */
    public final RelationFeatureSync mergeManager$delegate;

    public FindRelationFeatureContinuation(RelationFeatureSync relationFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.mergeManager$delegate = relationFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mergeManager$delegate.findRelationFeature(null, null, this);
    }
}
