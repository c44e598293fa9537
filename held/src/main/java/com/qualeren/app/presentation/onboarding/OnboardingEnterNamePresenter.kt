package com.qualeren.app.presentation.onboarding

import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import onboarding.OnboardingEnterNameView
import org.koin.core.component.get
import analytics.metrica.AnalyticsEvent

/**
 * Only logs the view event. The name use case and resources resolve lazily from Koin on first use.
 */
@InjectViewState
class OnboardingEnterNamePresenter : BasePresenter<OnboardingEnterNameView>() {

    private val userNameUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetUserNameUseCase>() }
    private val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AndroidResourceProvider>() }

    init {
        analytics.logEvent(AnalyticsEvent.ONBOARDING_ENTER_NAME_VIEW)
    }
}
