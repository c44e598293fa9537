/*
 * Fetches from the presenter's Koin container on each call: selector 0 gives UserNameUseCase, and
 * any other value gives AppPreferences.
 */
package onboarding

import app.prefs.AppPreferences
import app.usecase2.UserNameUseCase
import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter

class OnboardingNameDependencyProvider(
    val type: Int,
    val presenter: OnboardingEnterNamePresenter
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> presenter.getKoin().get<UserNameUseCase>()
        else -> presenter.getKoin().get<AppPreferences>()
    }
}
