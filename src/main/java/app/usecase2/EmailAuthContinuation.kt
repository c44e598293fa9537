package app.usecase2

import app.flow.DispatchedSource
import app.prefs.AppPreferences
import com.qualeren.data.network.model.toUser
import com.qualeren.domain.model.User
import kotlinx.coroutines.Dispatchers

/**
 * The signed-in user as the sync stored it; null when nobody is signed in.
 */
class EmailAuthContinuation(private val preferences: AppPreferences) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch(): User? = preferences.store.get()?.toUser()
}
