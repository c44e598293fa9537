/*
 * Resume frame for the owner's refreshAuth, holding no locals. Each resume stores the outcome,
 * flags label and calls refreshAuth back with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserStateContinuation extends ContinuationImpl {
	public final SceneSyncManager owner;

	public Object result;

	public int label;

	public UserStateContinuation(final SceneSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.refreshAuth(this);
	}
}
