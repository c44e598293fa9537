package navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Router as CiceroneRouter

/**
 * The router inside one flow; [appRouter] leaves or replaces the whole flow.
 */
class Router(val appRouter: AppRouter) : CiceroneRouter() {

    fun execute(vararg commands: Command) {
        executeCommands(*commands)
    }

    /** Back to the previous screen of the flow (the settings' back button). */
    fun back() = exit()
}
