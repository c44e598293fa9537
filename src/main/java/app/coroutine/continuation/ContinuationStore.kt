package app.coroutine.continuation

/**
 * What AppPresenter's lookup 1 (ads.view.ServiceLookup) would take from Koin; no file names its
 * members, and nothing registers or asks for it yet.
 */
class ContinuationStore
