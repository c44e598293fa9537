/*
 * Starts one of two onboarding actions and routes each outcome to OnboardingBookSuspendLambda.
 * Selector 0 passes the presenter's book to BookUseCase, and any other selector marks onboarding
 * as skipped.
 */
package onboarding

import app.onboarding.SetOnboardingSkippedUseCase
import app.usecase.BookUseCase
import com.qualeren.app.presentation.onboarding.OnboardingCreateBookPresenter

class OnboardingCreateBookSuspendLambda(
    val valueFor: Int,
    val presenter: OnboardingCreateBookPresenter
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        // Skipping leads to the swipe screen whether the use case succeeds or fails, since steps 1
        // and 2 both just open it.
        when (valueFor) {
            // On failure the progress indicator is hidden before handleError runs, and on success
            // step 0 of OnboardingBookSuspendLambda continues.
            0 -> (presenter.bookUseCase.value as BookUseCase)
                .fetchResultWith(presenter.book)
                .onResult(OnboardingBookSuspendLambda(0, presenter), { e: Exception -> presenter.viewState.hideProgress(); presenter.handleError(e) })
            else -> (presenter.setOnboardingSkippedUseCase.value as SetOnboardingSkippedUseCase)
                .fetchResult()
                .onResult(OnboardingBookSuspendLambda(1, presenter), OnboardingBookSuspendLambda(2, presenter))
        }
    }
}
