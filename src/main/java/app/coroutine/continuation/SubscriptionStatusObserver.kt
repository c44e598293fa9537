package app.coroutine.continuation

import app.sync.SubscriptionManager

/** The use case SecondDefinitionFactory 20 builds on the subscription manager; no file calls a member of it. */
class SubscriptionStatusObserver(private val subscriptionManager: SubscriptionManager)
