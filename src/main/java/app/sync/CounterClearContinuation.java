/*
 * Resume frame for the owner's syncAll, with no saved locals. On each resume it records the
 * delivered outcome, flags label and calls syncAll again with itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterClearContinuation extends ContinuationImpl {
	public final WorldFeatureSync owner;

	public Object result;

	public int label;

	public CounterClearContinuation(final WorldFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.syncAll(this);
	}
}
