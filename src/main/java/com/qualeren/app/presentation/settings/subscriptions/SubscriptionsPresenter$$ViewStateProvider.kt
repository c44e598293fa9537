/*
 * Supplies Moxy's view state for SubscriptionsPresenter: getViewState builds a fresh
 * SubscriptionsViewState each time it is called.
 */
package com.qualeren.app.presentation.settings.subscriptions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.subscriptions2.SubscriptionsViewState

class `SubscriptionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> = SubscriptionsViewState()
}
