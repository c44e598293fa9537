/*
 * Keeps the relation feature entity and an index for the owner's deleteRemoteRelationFeature while
 * it is suspended, then re-enters that method on resume.
 */
package app.sync;

import com.qualeren.data.storage.entity.RelationFeatureEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteRemoteRelationFeatureContinuation extends ContinuationImpl {
	public RelationFeatureEntity entity;
	public int index;
	public final RelationFeatureSync owner;

	public Object result;

	public int label;

	public DeleteRemoteRelationFeatureContinuation(final RelationFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// With the sign bit set, label still holds the suspension point in its lower bits, because
		// the OR touches only the top bit.
		this.label |= Integer.MIN_VALUE;
		return this.owner.deleteRemoteRelationFeature(null, this);
	}
}
