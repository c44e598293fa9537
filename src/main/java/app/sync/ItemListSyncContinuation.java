/*
 * Saves a start time, the entity list, its iterator and an index across suspensions of the owner's
 * pushLocalTypes. That method can then resume mid-iteration after an awaited call returns.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemListSyncContinuation extends ContinuationImpl {
	public long startTime;
	public java.util.List entities;
	public java.util.Iterator entityIterator;
	public int index;
	public final RelationFeatureTypeSync owner;

	public Object result;

	public int label;

	public ItemListSyncContinuation(final RelationFeatureTypeSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.pushLocalTypes(this);
	}
}
