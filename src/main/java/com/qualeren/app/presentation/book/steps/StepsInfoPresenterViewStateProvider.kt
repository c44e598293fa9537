/*
 * Gives Moxy a new BookStepViewState for StepsInfoPresenter on every getViewState call, never a
 * shared one.
 */
package com.qualeren.app.presentation.book.steps

import app.view.state.BookStepViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `StepsInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        BookStepViewState()
}
