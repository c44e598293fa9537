package app.coroutine.continuation

import app.sync.SubscriptionManager

/** The use case SecondDefinitionFactory 23 builds on the subscription manager; no file calls a member of it. */
class SubscriptionRestorer(private val subscriptionManager: SubscriptionManager)
