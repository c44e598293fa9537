/*
 * Each call becomes a Moxy command with a tag and a strategy: AddToEndSingleTagStrategy keeps only
 * the newest command of its tag for later views, and OneExecutionStateStrategy runs a command once
 * and keeps nothing.
 */
package error

import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.view.state.LambdaViewState
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records [ErrorView] calls and replays them to views that attach later.
 */
class ErrorViewState : LambdaViewState<ErrorView>(), ErrorView {

    override fun showCover(filePath: String, uri: String?, bookName: String) =
        apply(Command("showCover", AddToEndSingleTagStrategy::class.java) { it.showCover(filePath, uri, bookName) })

    /**
     * Saving runs once, so a recreated view does not save the crop a second time.
     */
    override fun saveCover(fileName: String) =
        apply(Command("saveCover", OneExecutionStateStrategy::class.java) { it.saveCover(fileName) })

    override fun showEmptyState() =
        apply(Command("showEmptyState", OneExecutionStateStrategy::class.java) { it.showEmptyState() })

    /**
     * Opening the cover screen also runs once and is not replayed.
     */
    override fun showBookCover(item: FragmentScreen) =
        apply(Command("routerStartFlow", OneExecutionStateStrategy::class.java) { it.showBookCover(item) })
}
