/*
 * Hands Moxy a new LibraryFlowViewState whenever it needs a view state for the library flow
 * presenter.
 */
package com.qualeren.app.presentation.library

import app.coroutine.LibraryFlowViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LibraryFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LibraryFlowViewState()
}
