/*
 * Supplies a view state to Moxy through ViewStateProvider: each getViewState call builds a new
 * ScenePresenterViewState.
 */
package com.qualeren.app.presentation.book.scenes.edit

import app.scenes.editing.ScenePresenterViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditScenePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ScenePresenterViewState()
    }
}
