package app.coroutine.continuation

import app.flow.DispatchedSource
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers

/**
 * Whether the user is subscribed; the world feature screen lets only a subscriber edit its
 * elements.
 */
class FlagChecker(private val preferences: AppPreferences) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch(): Any? = preferences.isSubscribed.get()
}
