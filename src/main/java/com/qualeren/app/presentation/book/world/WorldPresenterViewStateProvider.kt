package com.qualeren.app.presentation.book.world

import app.world.view.WorldViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `WorldPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new WorldViewState on each call, never a shared one.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        WorldViewState()
}
