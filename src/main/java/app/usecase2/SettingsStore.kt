package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.enums.AppTheme
import kotlinx.coroutines.Dispatchers

/**
 * Reads the user's settings back as SetAppTheme and SetVibrationEnabled store them; the
 * presenters vibrate when [UserSettings.vibrate] is on.
 */
class SettingsStore(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch(): UserSettings {
        val preferences = (userGateway as AccountRepository).preferences.preferences
        return UserSettings(AppTheme.get(preferences.intPref(2, "THEME").get()), preferences.booleanPref("VIBRATE", true).get())
    }
}
