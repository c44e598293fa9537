/*
 * Gives Moxy a new AppViewState on each getViewState call, to hold and replay view commands.
 */
package com.qualeren.app.presentation.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.commands.AppViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AppViewState()
}
