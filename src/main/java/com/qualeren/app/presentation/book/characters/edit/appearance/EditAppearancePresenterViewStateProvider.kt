/*
 * Gives Moxy the AppearanceViewState that records and replays commands for
 * EditAppearancePresenter's view.
 */
package com.qualeren.app.presentation.book.characters.edit.appearance

import app.appearance.AppearanceViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditAppearancePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AppearanceViewState()
}
