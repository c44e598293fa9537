/*
 * Resumes RelationFeatureSync.updateRelationFeature: invokeSuspend stores the outcome, flags the
 * label and calls updateRelationFeature with null, false and this object in place of its real
 * arguments.
 */
package app.sync;

import com.qualeren.data.storage.entity.RelationFeatureEntity;
import com.qualeren.domain.model.RelationFeature;

// Suspension state for RelationFeatureSync.updateRelationFeature.
public final class RelationFeatureSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * exists, feature, the three entity fields and count are not assigned in this class, so they
     * default to false, null and 0.
     */
    public boolean exists;
    public RelationFeature feature;
    public Object result;
    public int label;
    public final RelationFeatureSync owner;
    public RelationFeatureEntity entity;
    public RelationFeatureEntity previousEntity;
    public RelationFeatureEntity existingEntity;
    public int count;

    public RelationFeatureSaveContinuation(RelationFeatureSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateRelationFeature(null, false, this);
    }
}
