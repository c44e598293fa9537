/*
 * Hands Moxy a new EditBookViewState for EditBookPresenter, which keeps view commands for replay.
 */
package com.qualeren.app.presentation.book.edit

import app.presentation.EditBookViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditBookPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = EditBookViewState()
}
