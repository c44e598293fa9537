/*
 * Creates the EditRelationViewState that Moxy keeps for EditRelationPresenter and replays to each
 * attached view.
 */
package com.qualeren.app.presentation.book.characters.edit.relation.edit

import app.relation2.EditRelationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditRelationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EditRelationViewState()
}
