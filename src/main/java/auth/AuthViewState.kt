/*
 * Each method wraps the matching view call in a tagged Command with a Moxy strategy and hands it
 * to apply. AuthView's default hideLoading and showErrorDialog call the overridden methods, so
 * they are queued here too.
 */
package auth

import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.view.state.LambdaViewState
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records [AuthView] calls and replays them to views that attach later.
 */
class AuthViewState : LambdaViewState<AuthView>(), AuthView {

    /**
     * hideProgress and showProgress share the tag "progress", so each replaces the other in the
     * queue and a later view gets only the latest state.
     */
    override fun hideProgress() =
        apply(Command("progress", AddToEndSingleTagStrategy::class.java) { it.hideProgress() })

    override fun showProgress() =
        apply(Command("progress", AddToEndSingleTagStrategy::class.java) { it.showProgress() })

    /**
     * OneExecutionStateStrategy runs the command once and does not keep it for views that attach
     * afterwards.
     */
    override fun showError(error: String) =
        apply(Command("showError", OneExecutionStateStrategy::class.java) { it.showError(error) })

    override fun showGoogleAuthError() =
        apply(Command("showGoogleAuthError", OneExecutionStateStrategy::class.java) { it.showGoogleAuthError() })

    override fun startUpdateWorker() =
        apply(Command("startUpdateWorker", OneExecutionStateStrategy::class.java) { it.startUpdateWorker() })

    override fun showBookDetails(item: FragmentScreen) =
        apply(Command("routerNewRootScreen", OneExecutionStateStrategy::class.java) { it.showBookDetails(item) })

    override fun showBookCover(item: FragmentScreen) =
        apply(Command("routerStartFlow", OneExecutionStateStrategy::class.java) { it.showBookCover(item) })
}
