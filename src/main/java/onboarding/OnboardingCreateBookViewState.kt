package onboarding

import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.view.state.LambdaViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records [OnboardingCreateBookView] calls and replays them to views that attach later.
 */
class OnboardingCreateBookViewState : LambdaViewState<OnboardingCreateBookView>(), OnboardingCreateBookView {

    override fun showProgress() =
        apply(Command("progress", AddToEndSingleStrategy::class.java) { it.showProgress() })

    override fun hideProgress() =
        apply(Command("progress", AddToEndSingleStrategy::class.java) { it.hideProgress() })

    override fun showWelcome(name: String) =
        apply(Command("showWelcome", AddToEndSingleStrategy::class.java) { it.showWelcome(name) })

    override fun showBook(item: FragmentScreen) =
        apply(Command("routerNavigateTo", OneExecutionStateStrategy::class.java) { it.showBook(item) })
}
