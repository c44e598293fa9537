/*
 * Resume frame for updateSection on the owner, with no saved locals. The outcome delivered by the
 * awaited call is kept in result, and the method is re-entered with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListRefreshContinuation extends ContinuationImpl {
	public final WorldFeatureSectionSync owner;

	public Object result;

	public int label;

	public ListRefreshContinuation(final WorldFeatureSectionSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.updateSection(null, this);
	}
}
