package com.qualeren.app.presentation.onboarding

import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import onboarding.OnboardingEnterNameView
import onboarding.OnboardingNameDependencyProvider
import app.usecase2.UserNameUseCase
import app.prefs.AppPreferences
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
     * Saves the name as the account's, then opens the book creation, which greets by it. A name
     * the server refused is kept locally until the next upload.
     */
    suspend fun saveUserName(name: String) {
        (userNameUseCase.value as UserNameUseCase).fetchResultWith(name).onResult({
            viewState.hideProgress()
            viewState.showBook(OnboardingCreateBookFragment::class.createRecordFor("USER_NAME" to name))
        }, {
            viewState.hideProgress()
            handleError(it)
            // The name stays here, marked not uploaded, for the next upload (ProjectInitializer's
            // uploadPendingUserName); a stored user takes it at once.
            val preferences = preferences.value as AppPreferences
            preferences.preferences.stringPref("USER_NAME").saveValue(name)
            preferences.store.get()?.let { user -> user.name = name; preferences.store.setAndCommit(user) }
            preferences.preferences.booleanPref("IS_USER_NAME_UPLOADED", true).saveValue(false)
        })
    }
}
