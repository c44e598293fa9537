/*
 * showProgress and hideProgress share the "progress" tag under AddToEndSingleTagStrategy, so only
 * the later of the two is kept for a view that attaches later. showBook runs once and is not
 * replayed.
 */
package onboarding

import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.view.state.LambdaViewState
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records [OnboardingEnterNameView] calls and replays them to views that attach later.
 */
class OnboardingEnterNameViewState : LambdaViewState<OnboardingEnterNameView>(), OnboardingEnterNameView {

    override fun showProgress() =
        apply(Command("progress", AddToEndSingleTagStrategy::class.java) { it.showProgress() })

    override fun hideProgress() =
        apply(Command("progress", AddToEndSingleTagStrategy::class.java) { it.hideProgress() })

    override fun showBook(item: FragmentScreen) =
        apply(Command("routerNavigateTo", OneExecutionStateStrategy::class.java) { it.showBook(item) })
}
