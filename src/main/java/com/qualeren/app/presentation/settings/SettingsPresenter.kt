package com.qualeren.app.presentation.settings

import app.dispatch3.ViewAction
import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.UserSettings
import events.SettingsChangedEvent
import events.SettingsReloadEvent
import events.UserChangedEvent
import app.usecase2.SettingsStore as GetSettingsUseCase
import app.prefs.AppPreferences
import app.commands.SettingsLoadCoroutine
import app.commands.SettingsUserCollector
import app.coroutine.continuation.ContinuationDependency
import app.usecase2.GetLanguage
import app.usecase2.SetLanguage
import app.usecase2.SetVibrationEnabled
import auth.ClearSessionUseCase
import auth.GetAuthStateUseCase
import com.qualeren.data.network.model.toUser
import com.qualeren.domain.model.LoginState
import com.qualeren.domain.model.enums.Language
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import app.commands.AppView as SettingsView

@InjectViewState
class SettingsPresenter : BasePresenter<SettingsView>() {

    private val settingsUseCase by inject<GetSettingsUseCase>()

    var userSettings: UserSettings? = null
    var userId: Long? = null

    // What the settings' coroutines and listeners resolve (SettingsDependencyProvider 0 to 5).
    val getAuthStateUseCase = inject<GetAuthStateUseCase>()
    val getLanguageUseCase = inject<GetLanguage>()
    val clearSessionUseCase = inject<ClearSessionUseCase>()
    val emailAuthContinuation = inject<app.usecase2.EmailAuthContinuation>()
    val lazyVibration = inject<SetVibrationEnabled>()
    private val preferences by inject<AppPreferences>()

    /** The subscription's expiry (SettingsDependencyProvider 6) and the one shown last. */
    val settingsValueUseCase by inject<ContinuationDependency>()
    var settingsValue: Long? = null

    /** The subscriptions request under way; the subscriptions button waits for it. */
    var subscriptionsRequest: Job? = null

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
        presenterScope.launch { showSubscriptionExpiration() }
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
        val result = settingsUseCase.fetchResult()
        result.onResult({ onSettingsLoaded(it) }, { onSettingsError(it) })
    }

    /** The stored language, shown as SettingsLoadCoroutine 0 shows it (applyLanguage: "populateLanguage"). */
    private suspend fun fetchSettings() {
        getLanguageUseCase.value.fetchResult().onResult({ viewState.applyLanguage(it as Language) }, { handleError(it) })
    }

    /** The signed-in account's e-mail (SettingsLoadCoroutine 0). */
    private suspend fun reloadCurrentUserInfo() {
        getAuthStateUseCase.value.fetchResult().onResult({ viewState.showText((it as LoginState).email) }, { handleError(it) })
    }

    /** The stored profile, when there is one. */
    private fun updateUserInfo() {
        preferences.store.get()?.let { viewState.showUser(it.toUser()) }
    }

    private suspend fun syncSettings() = updateSettings()

    /** The held CoroutineLambda2's last kind: the expiry, null or not, shown through showTimestamp. */
    private suspend fun showSubscriptionExpiration() {
        settingsValue = settingsValueUseCase.fetchResult().data as Long?
        viewState.showTimestamp(settingsValue)
    }

    // Loaded or not, the progress a change showed (the vibration switch's) ends here.
    private fun onSettingsLoaded(settings: Any?) {
        userSettings = settings as UserSettings
        viewState.hideProgress()
        viewState.showSettings(settings)
    }

    // An error keeps the settings shown last (SettingsUserCollector 7).
    private fun onSettingsError(error: Exception) {
        viewState.hideProgress()
        handleError(error)
        userSettings?.let { viewState.showSettings(it) }
    }

    /**
     * The language picked in the settings' dialog (AdapterItemClickHandler 1): stored, then applied
     * and the screen drawn again in it.
     */
    suspend fun changeLanguage(language: Language) {
        inject<SetLanguage>().value.fetchResultWith(language).onResult({
            viewState.applyLanguage(language)
            viewState.updateUiLanguage()
        }, { handleError(it) })
    }

    /** The vibration switch (SettingsClickListener 6): stored, then the settings reloaded; an error shows the last ones. */
    suspend fun setVibration(enabled: Boolean) {
        lazyVibration.value.fetchResultWith(enabled).onResult({ SettingsLoadCoroutine(this, 4)() }, SettingsUserCollector(this, 7))
    }

    companion object {
        @JvmStatic
        suspend fun loadSettings(presenter: SettingsPresenter) = presenter.updateSettings()
    }
}
