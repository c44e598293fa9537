/*
 * Supplies Moxy with a PictureViewState for AddCharacterPicturePresenter, which replays commands
 * to the attached view.
 */
package com.qualeren.app.presentation.book.characters.edit.gallery

import pictureedit.PictureViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddCharacterPicturePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PictureViewState()
}
