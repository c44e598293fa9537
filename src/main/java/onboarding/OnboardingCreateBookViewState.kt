package onboarding

import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Records [OnboardingCreateBookView] calls and replays them to views that attach later.
 */
class OnboardingCreateBookViewState : MvpViewState<OnboardingCreateBookView>(), OnboardingCreateBookView {

    override fun showProgress() =
        apply(Command("progress", AddToEndSingleStrategy::class.java) { it.showProgress() })

    override fun hideProgress() =
        apply(Command("progress", AddToEndSingleStrategy::class.java) { it.hideProgress() })

    override fun showWelcome(name: String) =
        apply(Command("showWelcome", AddToEndSingleStrategy::class.java) { it.showWelcome(name) })

    override fun showBook(item: FragmentScreen) =
        apply(Command("routerNavigateTo", OneExecutionStateStrategy::class.java) { it.showBook(item) })

    private fun apply(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) command.apply(view)
        viewCommands.afterApply(command)
    }

    private class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        private val call: (OnboardingCreateBookView) -> Unit
    ) : ViewCommand<OnboardingCreateBookView>(tag, strategy) {
        override fun apply(view: OnboardingCreateBookView) = call(view)
    }
}
