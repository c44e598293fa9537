package com.qualeren.app.presentation.onboarding

import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import moxy.InjectViewState
import onboarding.OnboardingCreateBookView
import org.koin.core.component.get
import analytics.metrica.AnalyticsEvent

/**
 * Only logs the onboarding view event. The use case and provider resolve lazily.
 */
@InjectViewState
class OnboardingCreateBookPresenter : BasePresenter<OnboardingCreateBookView>() {

    private val createBookUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CreateBookUseCase>() }
    private val bookResourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BookResourceProvider>() }

    /**
     * Public and mutable. It starts as Book.NEW until something outside replaces it.
     */
    var book = Book.NEW

    init {
        analytics.logEvent(AnalyticsEvent.ONBOARDING_CREATE_BOOK_VIEW)
    }
}
