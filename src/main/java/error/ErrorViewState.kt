package error

import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records [ErrorView] calls and replays them to views that attach later.
 */
class ErrorViewState : MvpViewState<ErrorView>(), ErrorView {

    override fun showCover(filePath: String, uri: String?, bookName: String) =
        apply(Command("showCover", AddToEndSingleStrategy::class.java) { it.showCover(filePath, uri, bookName) })

    override fun saveCover(fileName: String) =
        apply(Command("saveCover", OneExecutionStateStrategy::class.java) { it.saveCover(fileName) })

    override fun showEmptyState() =
        apply(Command("showEmptyState", OneExecutionStateStrategy::class.java) { it.showEmptyState() })

    override fun showBookCover(item: FragmentScreen) =
        apply(Command("routerStartFlow", OneExecutionStateStrategy::class.java) { it.showBookCover(item) })

    private fun apply(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) command.apply(view)
        viewCommands.afterApply(command)
    }

    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val call: (ErrorView) -> Unit
    ) : ViewCommand<ErrorView>(tag, strategy) {
        override fun apply(view: ErrorView) = call(view)
    }
}
