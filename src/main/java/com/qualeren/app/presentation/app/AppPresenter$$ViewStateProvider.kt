/*
 * Hands Moxy a new RewardedAdViewState on each call, as the view state through which
 * AppPresenter's commands reach RewardedAdView.
 */
package com.qualeren.app.presentation.app

import ads.view.RewardedAdViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AppPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RewardedAdViewState()
}
