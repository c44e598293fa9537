/*
 * Keeps the Subscription being restored across suspensions of the owner's subscription-restore
 * method. On resume the outcome goes to result, and that method is re-entered with this object.
 */
package app.sync;

import com.qualeren.domain.model.Subscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionSaveContinuation extends ContinuationImpl {
	public Subscription subscription;
	public final SubscriptionManager owner;

	public Object result;

	public int label;

	public SubscriptionSaveContinuation(final SubscriptionManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.restoreHuaweiSubscription(null, this);
	}
}
