/*
 * Hands Moxy a new ViewStateImpl whenever it needs a view state for the develop presenter.
 */
package com.qualeren.app.presentation.develop

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import presentation.view.ViewStateImpl

class `DevelopPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ViewStateImpl()
}
