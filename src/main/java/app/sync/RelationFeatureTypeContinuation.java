/*
 * Keeps a feature type, an index and the resume point for RelationFeatureTypeSync.saveType, and
 * re-enters that method with a null first argument and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.RelationFeatureTypeEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelationFeatureTypeContinuation extends ContinuationImpl {
    public int index;
    public RelationFeatureTypeEntity featureType;
    public int label;
    public Object result;

    public final RelationFeatureTypeSync owner;

    public RelationFeatureTypeContinuation(RelationFeatureTypeSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit. A resume point of 1 becomes 0x80000001, with the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveType(null, this);
    }
}
