/*
 * Supplies Moxy with a new BookViewState each time a view state for BaseBookPresenter is
 * requested.
 */
package com.qualeren.app.ui.fragment.book

import app.book.ui.BookViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseBookPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BookViewState()
    }
}
