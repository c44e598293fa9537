/*
 * Supplies Moxy with the view state for SearchPresenter's views by returning a new SearchViewState
 * on each call.
 */
package com.qualeren.app.presentation.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.search.SearchViewState

open class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }
}
