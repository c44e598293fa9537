package com.qualeren.app.presentation.onboarding

import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import moxy.InjectViewState
import onboarding.OnboardingCreateBookView
import onboarding.OnboardingCreateBookSuspendLambda
import onboarding.OnboardingDependencyProvider
import analytics.metrica.AnalyticsEvent

/**
 * Only logs the onboarding view event. The use case and provider resolve lazily.
 */
@InjectViewState
class OnboardingCreateBookPresenter : BasePresenter<OnboardingCreateBookView>() {

    val bookUseCase = lazy(OnboardingDependencyProvider(0, this))
    val setOnboardingSkippedUseCase = lazy(OnboardingDependencyProvider(1, this))

    /**
     * Public and mutable. It starts as Book.NEW until something outside replaces it.
     */
    var book = Book.NEW

    init {
        analytics.logEvent(AnalyticsEvent.ONBOARDING_CREATE_BOOK_VIEW)
    }

    /** Stores [book] and goes on to the next onboarding screen. */
    suspend fun createBook() = OnboardingCreateBookSuspendLambda(0, this).invoke(null)

    /** Skips the book: the onboarding is marked skipped and goes on to the next screen. */
    suspend fun createDefaultBook() = OnboardingCreateBookSuspendLambda(1, this).invoke(null)
}
