/*
 * Fetches a use case from the presenter's Koin container on each call: selector 0 gives
 * BookUseCase, and any other value gives SetOnboardingSkippedUseCase.
 */
package onboarding

import app.onboarding.SetOnboardingSkippedUseCase
import app.usecase.BookUseCase
import com.qualeren.app.presentation.onboarding.OnboardingCreateBookPresenter

class OnboardingDependencyProvider(
    val listObj: Int,
    val presenter: OnboardingCreateBookPresenter
) : () -> Any {

    override fun invoke(): Any {
        return when (listObj) {
            0 -> presenter.getKoin().get<BookUseCase>()
            else -> presenter.getKoin().get<SetOnboardingSkippedUseCase>()
        }
    }
}
