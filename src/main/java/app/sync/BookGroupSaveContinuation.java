/*
 * Resumes the owner's add method for a BookGroup, with group keeping the group being saved while
 * that call is suspended.
 */
package app.sync;

import com.qualeren.domain.model.BookGroup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookGroupSaveContinuation extends ContinuationImpl {
	public BookGroup group;
	public final GroupSyncManager owner;

	public Object result;

	public int label;

	public BookGroupSaveContinuation(final GroupSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// The flagged label tells add to restore its state from this object rather than start
		// over.
		this.label |= Integer.MIN_VALUE;
		return this.owner.add(null, this);
	}
}
