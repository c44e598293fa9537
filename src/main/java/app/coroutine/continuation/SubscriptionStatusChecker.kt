package app.coroutine.continuation

import app.sync.SubscriptionManager

/** The use case SecondDefinitionFactory 9 builds on the subscription manager; no file calls a member of it. */
class SubscriptionStatusChecker(private val subscriptionManager: SubscriptionManager)
