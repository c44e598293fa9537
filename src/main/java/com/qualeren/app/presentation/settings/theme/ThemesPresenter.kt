/*
 * Keeps the theme screen in step with the stored settings and saves a newly picked theme. The init
 * block collects SettingsManager's settings flow in presenterScope. Each emission sends its theme
 * and option availability to the view and is cached in userSettings. changeTheme checks the pick
 * against that cache and, when it differs, saves it through SettingsManager.modify.
 */
package com.qualeren.app.presentation.settings.theme

import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.enums.AppTheme
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import app.settings.theme.ThemeView
import app.sync.AuthManager
import app.usecase2.SettingsManager

@InjectViewState
class ThemesPresenter : BasePresenter<ThemeView>() {
    private val settingsManager by inject<SettingsManager>()
    private val authManager by inject<AuthManager>()

    private lateinit var userSettings: UserSettings

    init {
        presenterScope.launch {
            settingsManager.getSettingsFlow().collect { settings ->
                viewState.setTheme(settings.theme)
                // The stored theme's row is marked (the view state's "populateData").
                viewState.applyTheme(settings.theme)
                viewState.setOptionsAvailability(settings.isPremium
                        || settings.expirationDate > System.currentTimeMillis())
                userSettings = settings
            }
        }
    }

    fun changeTheme(theme: AppTheme) {
        // Needs one settings emission first, because until then the lateinit userSettings is unset
        // and reading it throws.
        if (theme == userSettings.theme) return
        viewState.hideProgress()
        presenterScope.launch {
            settingsManager.modify { copy(theme = theme) }
        }
    }
}
