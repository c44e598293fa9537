/*
 * Lets RelationFeatureSync.getRelationFeaturesOfCharacter suspend. Resuming records the value,
 * sets the top bit of label and calls the method with null and this continuation.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelationFeaturesOfCharacterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Final receiver for every resumption.
     */
    public final RelationFeatureSync mergeManager$delegate;

    public RelationFeaturesOfCharacterContinuation(RelationFeatureSync relationFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.mergeManager$delegate = relationFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mergeManager$delegate.getRelationFeaturesOfCharacter(null, this);
    }
}
