/*
 * Supplies Moxy's view state for ThemesPresenter: getViewState builds a fresh ThemeViewState on
 * every call.
 */
package com.qualeren.app.presentation.settings.theme

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.settings.theme.ThemeViewState

class `ThemesPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> = ThemeViewState()
}
