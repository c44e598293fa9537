package onboarding

import app.book.support.PresenterView
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The onboarding step where the user creates the first book.
 */
interface OnboardingCreateBookView : PresenterView {
    fun showProgress()
    fun hideProgress()
    fun showWelcome(name: String)

    /** The book is stored: the progress goes. */
    fun onBookCreated() = hideProgress()

    /** The next onboarding screen, in the flow. */
    fun openScreen(screen: FragmentScreen) = showBook(screen)
}
