package app.usecase2

import app.event.EventBus
import app.prefs.AppPreferences
import com.qualeren.domain.model.UserSettings
import events.SettingsChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/**
 * The user's settings as one flow for the theme, survey and subscription presenters: read through
 * [SettingsStore] (with the subscription state the sync stores), written through [SetAppTheme] and
 * [SetVibrationEnabled]; a change is posted as SettingsChangedEvent, on which the settings screen shows it.
 */
class SettingsManager(
    private val settingsStore: SettingsStore,
    private val setAppTheme: SetAppTheme,
    private val setVibrationEnabled: SetVibrationEnabled,
    private val preferences: AppPreferences,
    private val eventBus: EventBus,
) {
    private val settings = MutableStateFlow<UserSettings?>(null)

    /** Read again at each collection: the subscription may have been stored since (sync, another account). */
    fun getSettingsFlow(): Flow<UserSettings> = flow {
        settings.value = load()
        emitAll(settings.filterNotNull())
    }

    /**
     * Stores the settings [change] makes of the stored ones and emits them: read again, as the
     * settings screen's vibration switch stores through [SetVibrationEnabled] alone.
     */
    suspend fun modify(change: UserSettings.() -> UserSettings) {
        val changed = load().change()
        setAppTheme.fetchResultWith(changed.theme).error?.let { throw it }
        setVibrationEnabled.fetchResultWith(changed.vibrate).error?.let { throw it }
        settings.value = changed
        eventBus.post(SettingsChangedEvent)
    }

    private suspend fun load(): UserSettings {
        val result = settingsStore.fetchResult()
        result.error?.let { throw it }
        return (result.data as UserSettings).copy(
            isPremium = preferences.isSubscribed.get(),
            expirationDate = preferences.subscriptionExpire.get() as Long? ?: 0L
        )
    }
}
