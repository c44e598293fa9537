/*
 * Supplies a view state to Moxy through ViewStateProvider: each getViewState call builds a new
 * ContainerViewState.
 */
package com.qualeren.app.presentation.book.scenes.edit

import app.scenes.editing.ContainerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditSceneContainerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ContainerViewState()
    }
}
