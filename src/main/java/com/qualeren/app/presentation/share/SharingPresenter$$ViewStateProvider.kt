/*
 * Supplies Moxy's view state for SharingPresenter: getViewState builds a fresh PageListViewState
 * on every call.
 */
package com.qualeren.app.presentation.share

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.personality.list.PageListViewState

class `SharingPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> = PageListViewState()
}
