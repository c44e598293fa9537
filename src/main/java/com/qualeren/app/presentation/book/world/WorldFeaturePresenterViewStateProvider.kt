/*
 * Gives Moxy a fresh WorldFeatureViewState for WorldFeaturePresenter each time getViewState is
 * called.
 */
package com.qualeren.app.presentation.book.world

import app.world.view.WorldFeatureViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `WorldFeaturePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        WorldFeatureViewState()
}
