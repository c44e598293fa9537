/*
 * Keeps an iterator and an index for the owner's deleteRemovedScenes so its loop survives
 * suspension. Each resume stores the outcome in result and re-enters that method with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelationIterationContinuation extends ContinuationImpl {
	public java.util.Iterator iterator;
	public int index;
	public final SceneSyncManager owner;

	public Object result;

	public int label;

	public RelationIterationContinuation(final SceneSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.deleteRemovedScenes(this);
	}
}
