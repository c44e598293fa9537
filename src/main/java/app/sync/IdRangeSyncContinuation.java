/*
 * Holds a start and end id, a list, its iterator, a count and an index for the owner's
 * syncBookCharacters. That method is re-entered with this object each time a suspended step
 * completes.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IdRangeSyncContinuation extends ContinuationImpl {
	public long startId;
	public long endId;
	public java.util.List list;
	public java.util.Iterator iterator;
	public int count;
	public int index;
	public final CharacterSyncManager owner;

	public Object result;

	public int label;

	public IdRangeSyncContinuation(final CharacterSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.syncBookCharacters(0L, this);
	}
}
