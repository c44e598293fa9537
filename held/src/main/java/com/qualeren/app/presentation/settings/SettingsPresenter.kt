package com.qualeren.app.presentation.settings

import app.dispatch3.ViewAction
import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.UserSettings
import events.SettingsChangedEvent
import events.SettingsReloadEvent
import events.UserChangedEvent
import interactors.GetSettingsUseCase
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import settingsscreen.SettingsView

@InjectViewState
class SettingsPresenter : BasePresenter<SettingsView>() {

    private val settingsUseCase by inject<GetSettingsUseCase>()

    var userSettings: UserSettings? = null
    var userId: Long? = null

    init {
        analytics.logEvent(AnalyticsEvent.SETTINGS_VIEW)
        // This first load starts at construction, before any view is attached.
        reloadSettings()
    }

    override fun attachView(view: SettingsView) {
        super.attachView(view)
        viewState.hideProgress()
        // Each load runs in its own coroutine, so one suspending does not hold back the others;
        // all three repeat on every attach.
        presenterScope.launch { fetchSettings() }
        presenterScope.launch { reloadCurrentUserInfo() }
        presenterScope.launch { updateUserInfo() }
    }

    override fun onEvent(event: ViewAction) {
        when (event) {
            is SettingsChangedEvent -> presenterScope.launch { syncSettings() }
            is SettingsReloadEvent -> reloadSettings()
            is UserChangedEvent -> presenterScope.launch { updateUserInfo() }
        }
    }

    /**
     * Keep this list in step with the cases handled in onEvent.
     */
    override fun subscribedEvents() = listOf(SettingsChangedEvent::class, SettingsReloadEvent::class, UserChangedEvent::class)

    /**
     * Returns at once; the load finishes later in presenterScope.
     */
    fun reloadSettings() {
        presenterScope.launch { updateSettings() }
    }

    // Loads the settings and passes the outcome to the success or the error handler.
    private suspend fun updateSettings() {
        val result = settingsUseCase.execute()
        result.handle({ onSettingsLoaded(it) }, { onSettingsError(it) })
    }
}
