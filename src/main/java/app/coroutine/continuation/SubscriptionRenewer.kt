package app.coroutine.continuation

import app.sync.SubscriptionManager

/** The use case DefinitionFactory 28 builds on the subscription manager; no file calls a member of it. */
class SubscriptionRenewer(private val subscriptionManager: SubscriptionManager)
