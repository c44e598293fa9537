/*
 * Saves a user model and an index for the owner's syncSubscriptionStatus across suspensions. It
 * then re-enters that method with this object whenever an awaited step resumes it.
 */
package app.sync;

import com.qualeren.data.network.model.UserModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSyncContinuation extends ContinuationImpl {
	public UserModel user;
	public int index;
	public final SubscriptionManager owner;

	public Object result;

	public int label;

	public UserSyncContinuation(final SubscriptionManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.syncSubscriptionStatus(this);
	}
}
