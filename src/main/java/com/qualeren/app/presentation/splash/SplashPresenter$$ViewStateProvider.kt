/*
 * Supplies Moxy's view state for SplashPresenter: getViewState builds a fresh SplashViewState on
 * every call.
 */
package com.qualeren.app.presentation.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.splash2.SplashViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> = SplashViewState()
}
