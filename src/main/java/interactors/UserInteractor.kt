package interactors

import app.prefs.AppPreferences
import com.qualeren.data.network.model.UserModel
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's profile as the app stores it (the sync writes it under "USER").
 */
class UserInteractor(private val preferences: AppPreferences) {

    fun observeProfile(): Flow<UserModel?> = preferences.store.asFlow()
}
