/*
 * Supplies Moxy with the view state for OnboardingCreateBookPresenter's views by returning a new
 * OnboardingCreateBookViewState on each call.
 */
package com.qualeren.app.presentation.onboarding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import onboarding.OnboardingCreateBookViewState

open class `OnboardingCreateBookPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingCreateBookViewState()
    }
}
