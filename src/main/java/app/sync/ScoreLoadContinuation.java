/*
 * Resume frame for countFeaturesOfType on the owner. Nothing beyond the resume outcome and label
 * is stored, and each resume calls countFeaturesOfType again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScoreLoadContinuation extends ContinuationImpl {
	public final AppearanceFeatureTypeSync owner;

	public Object result;

	public int label;

	public ScoreLoadContinuation(final AppearanceFeatureTypeSync owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.countFeaturesOfType(0L, this);
	}
}
