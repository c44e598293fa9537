/*
 * Supplies Moxy with the view state for NoteTagsPresenter: a new NavigationViewState on each
 * getViewState call.
 */
package com.qualeren.app.presentation.book.notes.tags

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.notetags.NavigationViewState

class `NoteTagsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = NavigationViewState()
}
