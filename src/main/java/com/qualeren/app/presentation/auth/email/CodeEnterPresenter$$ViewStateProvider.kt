package com.qualeren.app.presentation.auth.email

import app.codeentry.CodeEnterViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a CodeEnterViewState whenever Moxy asks for this presenter's view state.
 */
class `CodeEnterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CodeEnterViewState()
}
