/*
 * Lets hasCustomFeatures on the owner suspend and later continue: invokeSuspend stores the
 * outcome, sets the sign bit of label and calls that method back with itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterResetContinuation extends ContinuationImpl {
	public final WorldFeatureSync owner;

	public Object result;

	public int label;

	public CounterResetContinuation(final WorldFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.hasCustomFeatures(this);
	}
}
