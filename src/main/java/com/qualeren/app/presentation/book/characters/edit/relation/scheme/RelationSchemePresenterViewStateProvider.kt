/*
 * Hands Moxy a new RelationSchemeViewState for RelationSchemePresenter, which holds view commands
 * and replays them when a view attaches.
 */
package com.qualeren.app.presentation.book.characters.edit.relation.scheme

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.presentation.relationscheme.RelationSchemeViewState

class `RelationSchemePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RelationSchemeViewState()
}
