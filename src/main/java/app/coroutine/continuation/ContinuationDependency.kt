package app.coroutine.continuation

import app.flow.DispatchedSource
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers

/**
 * The subscription's expiry as the sync stored it (epoch milliseconds), null without a
 * subscription: what the settings show as the view state's "showSubscriptionExpirationDate"
 * (SettingsDependencyProvider 6, the held CoroutineLambda2's last kind).
 */
class ContinuationDependency(private val preferences: AppPreferences) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch(): Any? =
        if (preferences.isSubscribed.get()) preferences.subscriptionExpire.get() as Long? else null
}
