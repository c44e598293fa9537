package com.qualeren.app.presentation.onboarding

import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import onboarding.OnboardingEnterNameView
import onboarding.OnboardingNameDependencyProvider
import app.usecase2.UserNameUseCase
import com.qualeren.app.ui.fragment.onboarding.OnboardingCreateBookFragment
import navigation.createRecordFor
import analytics.metrica.AnalyticsEvent

/**
 * Only logs the view event. The name use case and resources resolve lazily from Koin on first use.
 */
@InjectViewState
class OnboardingEnterNamePresenter : BasePresenter<OnboardingEnterNameView>() {

    val userNameUseCase = lazy(OnboardingNameDependencyProvider(0, this))
    val preferences = lazy(OnboardingNameDependencyProvider(1, this))

    init {
        analytics.logEvent(AnalyticsEvent.ONBOARDING_ENTER_NAME_VIEW)
    }

    /**
     * Saves the name as the account's, then opens the book creation, which greets by it.
     */
    suspend fun saveUserName(name: String) {
        (userNameUseCase.value as UserNameUseCase).fetchResultWith(name).onResult({
            viewState.hideProgress()
            viewState.showBook(OnboardingCreateBookFragment::class.createRecordFor("USER_NAME" to name))
        }, {
            viewState.hideProgress()
            handleError(it)
        })
    }
}
