package app.view.state

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

/**
 * A view state whose commands are lambdas on the view: [apply] records a [Command] and replays it
 * to every attached view (what Moxy's generated view states do, one class per call).
 */
abstract class LambdaViewState<V : MvpView> : MvpViewState<V>() {

    protected fun apply(command: Command<V>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) command.apply(view)
        viewCommands.afterApply(command)
    }

    protected class Command<V : MvpView>(
        tag: String,
        strategy: Class<out StateStrategy>,
        private val call: (V) -> Unit
    ) : ViewCommand<V>(tag, strategy) {
        override fun apply(view: V) = call(view)
    }
}
