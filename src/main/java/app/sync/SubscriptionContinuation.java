/*
 * Carries the paused state of SubscriptionManager.restoreSubscription. A Subscription slot, the
 * resume value and label persist, and resuming calls restoreSubscription with a null argument and
 * this continuation.
 */
package app.sync;

import com.qualeren.domain.model.Subscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionContinuation extends ContinuationImpl {
    public Subscription subscription;
    public Object result;
    public int label;
    public final SubscriptionManager subscriptionManager$delegate;

    public SubscriptionContinuation(SubscriptionManager subscriptionManager, ContinuationImpl continuation) {
        super(continuation);
        this.subscriptionManager$delegate = subscriptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 2 becomes 0x80000002; the low bits are untouched.
        this.label |= Integer.MIN_VALUE;
        return this.subscriptionManager$delegate.restoreSubscription(null, this);
    }
}
