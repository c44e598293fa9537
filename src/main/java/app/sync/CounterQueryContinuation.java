/*
 * Resume frame for getFeaturesForWorld on the owner. It stores only the delivered outcome and
 * label, so none of that method's other state is kept in this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterQueryContinuation extends ContinuationImpl {
	public final WorldFeatureSync owner;

	public Object result;

	public int label;

	public CounterQueryContinuation(final WorldFeatureSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.getFeaturesForWorld(0L, this);
	}
}
