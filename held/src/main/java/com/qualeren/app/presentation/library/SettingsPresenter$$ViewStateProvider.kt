/*
 * Supplies Moxy with the settings presenter's view state, building a new SettingsViewState typed
 * as a generic MvpViewState.
 */
package com.qualeren.app.presentation.library

import core.common.app.view.settings.SettingsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<MvpView> =
        SettingsViewState() as MvpViewState<MvpView>
}
