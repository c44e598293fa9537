/*
 * Gives Moxy a fresh WorldFeatureDialogViewState for WorldFeatureSectionsPresenter each time
 * getViewState is called, so instances are never shared.
 */
package com.qualeren.app.presentation.book.world

import app.world.view.WorldFeatureDialogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `WorldFeatureSectionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        WorldFeatureDialogViewState()
}
