package app.coroutine.continuation

import app.flow.DispatchedSource
import app.sync.SubscriptionManager
import com.qualeren.domain.model.subscriptions.SubscriptionRestore
import com.qualeren.domain.model.subscriptions.SubscriptionValidate
import kotlinx.coroutines.Dispatchers

/** The use case SecondDefinitionFactory 23 builds on the subscription manager: the plans screen's restore (SubscriptionRestoreCoroutine). */
class SubscriptionRestorer(private val subscriptionManager: SubscriptionManager) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = subscriptionManager.restoreSubscription(input as SubscriptionRestore)
}

typealias SubscriptionRestoreSource = SubscriptionRestorer

/** The purchase check SubscriptionRestoreCoroutine's validateSubscription sends (no factory builds one). */
class SubscriptionValidateSource(private val subscriptionManager: SubscriptionManager) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = subscriptionManager.validateSubscription(input as SubscriptionValidate)
}
