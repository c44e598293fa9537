/*
 * Continuation for the owner's getFeature. Besides the resume outcome and label it saves nothing,
 * and every resume routes straight back into getFeature with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterUpdateContinuation extends ContinuationImpl {
	public final WorldFeatureSync owner;

	public Object result;

	public int label;

	public CounterUpdateContinuation(final WorldFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.getFeature(0L, this);
	}
}
