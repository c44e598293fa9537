/*
 * Returns a new PictureDialogViewState for Moxy to use as EditCharacterPicturePresenter's view
 * state, replaying commands to its view.
 */
package com.qualeren.app.presentation.book.characters.edit.gallery

import pictureedit.PictureDialogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditCharacterPicturePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PictureDialogViewState()
}
