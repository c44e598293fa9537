/*
 * Gives Moxy a new StepsViewState for StepsPresenter on every getViewState call, never a shared
 * one.
 */
package com.qualeren.app.presentation.book.steps

import app.view.state.StepsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `StepsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        StepsViewState()
}
