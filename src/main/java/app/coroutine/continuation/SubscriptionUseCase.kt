package app.coroutine.continuation

import app.sync.SubscriptionManager

/** The use case ServiceDefinitions2 1 builds on the subscription manager; no file calls a member of it. */
class SubscriptionUseCase(private val subscriptionManager: SubscriptionManager)
