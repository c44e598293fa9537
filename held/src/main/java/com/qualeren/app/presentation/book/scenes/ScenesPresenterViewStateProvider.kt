/*
 * Gives Moxy a new ScenesViewState whenever it builds the view state for ScenesPresenter.
 */
package com.qualeren.app.presentation.book.scenes

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import scenelist.ScenesViewState

class `ScenesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ScenesViewState()
    }

}
