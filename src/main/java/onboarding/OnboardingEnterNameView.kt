package onboarding

import app.book.support.PresenterView

/**
 * The onboarding step where the user enters a name.
 */
interface OnboardingEnterNameView : PresenterView {
    fun showProgress()
    fun hideProgress()
}
