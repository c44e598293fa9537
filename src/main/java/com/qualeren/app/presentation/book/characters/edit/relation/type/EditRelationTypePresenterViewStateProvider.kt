/*
 * Hands Moxy a new RelationFeatureViewState for EditRelationTypePresenter, so view commands are
 * kept and replayed on attach.
 */
package com.qualeren.app.presentation.book.characters.edit.relation.type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.relation.view.RelationFeatureViewState

class `EditRelationTypePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RelationFeatureViewState()
}
