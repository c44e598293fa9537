/*
 * Saves the paused state of SubscriptionManager.validateHuaweiSubscription. The
 * HuaweiSubscriptionValidate and Subscription slots keep their values across a suspension. Each
 * resumption records the value, sets the sign bit of label and re-enters the method with a null
 * argument and this continuation.
 */
package app.sync;

import com.qualeren.domain.model.Subscription;
import com.qualeren.domain.model.subscriptions.HuaweiSubscriptionValidate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HuaweiSubscriptionContinuation extends ContinuationImpl {
    public HuaweiSubscriptionValidate validate;
    public Subscription subscription;
    public Object result;
    public int label;
    public final SubscriptionManager subscriptionManager$delegate;

    public HuaweiSubscriptionContinuation(SubscriptionManager subscriptionManager, ContinuationImpl continuation) {
        super(continuation);
        this.subscriptionManager$delegate = subscriptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.subscriptionManager$delegate.validateHuaweiSubscription(null, this);
    }
}
