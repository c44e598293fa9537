package com.qualeren.app.presentation.onboarding

import views.OnboardingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its generated class name.
open class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {
	/**
	 * Returns a fresh OnboardingViewState per call; it queues view commands for replay on
	 * reattach.
	 */
	override fun getViewState(): MvpViewState<out MvpView> = OnboardingViewState()
}
