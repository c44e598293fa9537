/*
 * Lets getTypeByType on the owner suspend and resume. Only the delivered outcome and label live
 * here, and invokeSuspend routes each resume back into that method.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScoreSyncContinuation extends ContinuationImpl {
	public final AppearanceFeatureTypeSync owner;

	public Object result;

	public int label;

	public ScoreSyncContinuation(final AppearanceFeatureTypeSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.getTypeByType(0L, this);
	}
}
