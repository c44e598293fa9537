/*
 * Hands Moxy a new CharacterViewState on each call, as the view state through which
 * EditCharacterPresenter's CharacterView commands pass.
 */
package com.qualeren.app.presentation.book.characters.edit

import app.character.view.CharacterViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditCharacterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CharacterViewState()
}
