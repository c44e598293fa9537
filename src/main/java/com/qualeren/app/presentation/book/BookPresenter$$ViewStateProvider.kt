/*
 * Gives BookPresenter a RouterViewState, which queues its RouterView commands and replays them to
 * attached views.
 */
package com.qualeren.app.presentation.book

import app.book.loading.RouterViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        RouterViewState()
}
