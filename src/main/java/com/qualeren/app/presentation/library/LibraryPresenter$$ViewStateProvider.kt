/*
 * Hands Moxy a new BookLibraryViewState whenever it needs a view state for the library presenter.
 */
package com.qualeren.app.presentation.library

import app.coroutine.BookLibraryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LibraryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BookLibraryViewState()
}
