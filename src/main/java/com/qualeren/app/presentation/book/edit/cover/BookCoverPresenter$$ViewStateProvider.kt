/*
 * Gives Moxy the view state for BookCoverPresenter, a new ErrorViewState on each getViewState
 * call.
 */
package com.qualeren.app.presentation.book.edit.cover

import error.ErrorViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookCoverPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ErrorViewState()
}
