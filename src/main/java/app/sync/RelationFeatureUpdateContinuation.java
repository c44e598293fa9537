/*
 * Holds an id, an index and two relation feature entities, entity and previous, across suspensions
 * of the owner's deleteRelationFeature. That method is re-entered with this object whenever an
 * awaited call resumes it.
 */
package app.sync;

import com.qualeren.data.storage.entity.RelationFeatureEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelationFeatureUpdateContinuation extends ContinuationImpl {
	public long id;
	public int index;
	public RelationFeatureEntity entity;
	public RelationFeatureEntity previous;
	public final RelationFeatureSync owner;

	public Object result;

	public int label;

	public RelationFeatureUpdateContinuation(final RelationFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.deleteRelationFeature(0L, this);
	}
}
