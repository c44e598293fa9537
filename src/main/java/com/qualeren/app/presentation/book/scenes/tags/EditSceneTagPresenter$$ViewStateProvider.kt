/*
 * Supplies a view state to Moxy through ViewStateProvider: each call builds a new MainViewState.
 */
package com.qualeren.app.presentation.book.scenes.tags

import app.coroutines.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditSceneTagPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MainViewState()
    }
}
