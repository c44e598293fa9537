/*
 * Gives Moxy a new BookViewState for SummaryPresenter on every getViewState call, never a shared
 * one.
 */
package com.qualeren.app.presentation.book.summary

import app.book.mvp.BookViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SummaryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        BookViewState()
}
