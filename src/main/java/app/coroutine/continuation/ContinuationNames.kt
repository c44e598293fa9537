package app.coroutine.continuation

// AppModule registers under these names the classes its factories build (the same number there).
typealias ContinuationTokenStore = SubscriptionRenewer
typealias ContinuationCache = SubscriptionStatusChecker
typealias ContinuationQueue = SubscriptionStatusObserver
typealias ContinuationRegistry = SubscriptionUseCase
typealias ContinuationResolver = SubscriptionRestorer
typealias ContinuationBuffer = SubscriptionCanceller
