/*
 * Saves the paused state of SubscriptionManager.validateSubscription. The SubscriptionValidate and
 * Subscription slots outlive each suspension. Each resumption records the value, sets the sign bit
 * of label and re-enters validateSubscription with null and this object.
 */
package app.sync;

import com.qualeren.domain.model.Subscription;
import com.qualeren.domain.model.subscriptions.SubscriptionValidate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionValidateContinuation extends ContinuationImpl {
    public SubscriptionValidate validate;
    public Subscription subscription;
    public Object result;
    public int label;
    public final SubscriptionManager subscriptionManager$delegate;

    public SubscriptionValidateContinuation(SubscriptionManager subscriptionManager, ContinuationImpl continuation) {
        super(continuation);
        this.subscriptionManager$delegate = subscriptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The method's answer, or COROUTINE_SUSPENDED, is returned as is.
        return this.subscriptionManager$delegate.validateSubscription(null, this);
    }
}
