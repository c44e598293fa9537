/*
 * Supplies Moxy with a new ProfileViewState each time getViewState is called, built with no
 * arguments.
 */
package com.qualeren.app.presentation.settings.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.settings.profile.ProfileViewState

class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProfileViewState()
}
