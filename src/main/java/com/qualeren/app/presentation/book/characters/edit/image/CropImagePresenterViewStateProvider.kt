/*
 * Hands Moxy a MainViewState as the view state of CropImagePresenter, each call making a new one.
 */
package com.qualeren.app.presentation.book.characters.edit.image

import app.view.main.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CropImagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
