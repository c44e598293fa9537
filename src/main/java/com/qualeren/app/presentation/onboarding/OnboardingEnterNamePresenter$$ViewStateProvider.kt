/*
 * Supplies Moxy with the view state for OnboardingEnterNamePresenter's views by returning a new
 * OnboardingEnterNameViewState on each call.
 */
package com.qualeren.app.presentation.onboarding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import onboarding.OnboardingEnterNameViewState

open class `OnboardingEnterNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingEnterNameViewState()
    }
}
