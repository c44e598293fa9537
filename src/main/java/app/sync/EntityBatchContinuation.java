/*
 * Saves the version, current value, iterator and index that the owner's uploadPendingBooks needs
 * across suspensions. An interrupted pass over pending books then picks up at the same element.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntityBatchContinuation extends ContinuationImpl {
	public long version;
	public Object value;
	public java.util.Iterator iterator;
	public int index;
	public final BookSyncManager owner;

	public Object result;

	public int label;

	public EntityBatchContinuation(final BookSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.uploadPendingBooks(this);
	}
}
