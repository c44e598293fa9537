/*
 * Gives Moxy the view state for NotesPresenter: a new NotesViewState on each getViewState call.
 */
package com.qualeren.app.presentation.book.notes

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import notes.NotesViewState

class `NotesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = NotesViewState()
}
