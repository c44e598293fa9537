/*
 * Continuation for the owner's syncAll with no saved locals. invokeSuspend records the outcome,
 * sets the sign bit of label and re-enters syncAll with itself.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScoreStoreContinuation extends ContinuationImpl {
	public final AppearanceFeatureTypeSync owner;

	public Object result;

	public int label;

	public ScoreStoreContinuation(final AppearanceFeatureTypeSync owner, final ContinuationImpl completion) {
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
