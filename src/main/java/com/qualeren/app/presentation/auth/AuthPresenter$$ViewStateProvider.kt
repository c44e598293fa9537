package com.qualeren.app.presentation.auth

import auth.AuthViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies an AuthViewState whenever Moxy asks for this presenter's view state.
 */
class `AuthPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AuthViewState()
}
