package com.qualeren.app.presentation.auth.email

import app.codeentry.CodeEnterMessageViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a CodeEnterMessageViewState whenever Moxy asks for this presenter's view state.
 */
class `AuthByEmailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CodeEnterMessageViewState()
}
