/*
 * Hands Moxy a new MainViewState on each call, as the view state through which
 * CharactersPresenter's MainView commands pass.
 */
package com.qualeren.app.presentation.book.characters

import app.book.characters.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CharactersPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
