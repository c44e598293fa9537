package app.coroutine.continuation

import app.sync.SubscriptionManager

/** The use case SecondDefinitionFactory 24 builds on the subscription manager; no file calls a member of it. */
class SubscriptionCanceller(private val subscriptionManager: SubscriptionManager)
