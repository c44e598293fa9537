/*
 * Hands Moxy a new MainViewState whenever it needs a view state for the confirm-media presenter.
 */
package com.qualeren.app.presentation.camera

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import view2.MainViewState

class `ConfirmMediaPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
