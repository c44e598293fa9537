package app.sync;

import continuations.Continuation2;

/**
 * Re-enters owner.hasCustomFeatures and stores only result and label.
 */
public final class CounterResetContinuation extends Continuation2 {
	public final WorldFeatureSync owner;

	public Object result;

	public int label;

	public CounterResetContinuation(final WorldFeatureSync owner, final Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Keeps the step bits: label 1 becomes 0x80000001.
		this.label |= Integer.MIN_VALUE;
		return this.owner.hasCustomFeatures(this);
	}
}
