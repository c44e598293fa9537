/*
 * Continuation used by loadBookSummaries on the owner. It saves no arguments or locals, only the
 * resume outcome and label, before calling that method again with itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingFallbackContinuation extends ContinuationImpl {
	public final StoryQueryRepository owner;

	public Object result;

	public int label;

	public PagingFallbackContinuation(final StoryQueryRepository owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.loadBookSummaries(0L, 0L, null, this);
	}
}
