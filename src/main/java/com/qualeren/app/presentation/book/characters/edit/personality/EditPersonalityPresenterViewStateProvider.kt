/*
 * Supplies Moxy with a fresh PersonalityFeatureViewState as EditPersonalityPresenter's view state,
 * which replays commands to its view.
 */
package com.qualeren.app.presentation.book.characters.edit.personality

import app.personality.PersonalityFeatureViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditPersonalityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PersonalityFeatureViewState()
}
