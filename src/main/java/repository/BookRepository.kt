package repository

import app.flow.DispatchedSource
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers

/**
 * The subscription state the edit-book screen checks (the sync stores it in the preferences).
 */
class BookRepository(private val preferences: AppPreferences) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch(): Boolean = preferences.isSubscribed.get()
}
