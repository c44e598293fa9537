/*
 * Supplies Moxy with the view state for EditBookColorPresenter: a new MainViewState on each
 * getViewState call.
 */
package com.qualeren.app.presentation.book.edit.color

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.viewstate.MainViewState

class `EditBookColorPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
