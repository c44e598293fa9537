/*
 * Saves an iterator and an index so the owner's deleteMarkedRelationFeatures can suspend inside
 * its loop. When resumed through invokeSuspend, it continues from the saved position rather than
 * restarting.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelationFeatureBatchContinuation extends ContinuationImpl {
	public java.util.Iterator iterator;
	public int index;
	public final RelationFeatureSync owner;

	public Object result;

	public int label;

	public RelationFeatureBatchContinuation(final RelationFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.deleteMarkedRelationFeatures(this);
	}
}
