package app.sync;

import continuations.Continuation2;

/**
 * Holds iterator and index for owner.deleteMarkedRelationFeatures between re-entries.
 */
public final class RelationFeatureBatchContinuation extends Continuation2 {
	public java.util.Iterator iterator;
	public int index;
	public final RelationFeatureSync owner;

	public Object result;

	public int label;

	public RelationFeatureBatchContinuation(final RelationFeatureSync owner, final Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Low bits keep the step: label 1 becomes 0x80000001.
		this.label |= Integer.MIN_VALUE;
		return this.owner.deleteMarkedRelationFeatures(this);
	}
}
