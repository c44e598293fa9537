/*
 * Supplies a view state to Moxy through ViewStateProvider: each call builds a new ScreenViewState.
 */
package com.qualeren.app.presentation.book.scenes.tags

import app.coroutines.ScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SceneTagsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ScreenViewState()
    }
}
