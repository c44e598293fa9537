/*
 * Runs as one suspending callback for the themes presenter. The variant fixed at construction
 * picks the branch, and the argument is cast to the type that branch expects, so an argument of
 * another type throws ClassCastException.
 */
package app.settings.theme

import app.listeners.ActionCallback
import com.qualeren.app.presentation.settings.theme.ThemesPresenter
import com.qualeren.domain.model.UserSettings
import kotlin.coroutines.Continuation

// Variant 0 applies loaded user settings; variant 1 and the others handle a failure.
class ThemesSuspendAction(
    private val presenter: ThemesPresenter,
    completion: Continuation<*>?,
    private val variant: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(argument: Any?) {
        when (variant) {
            0 -> {
                val result = argument as UserSettings
                presenter.userSettings = result
                val viewState = presenter.viewState
                // The theme is read back from presenter.userSettings after the store, so the view
                // gets the value that was just saved.
                viewState.applyTheme(presenter.userSettings.theme)
            }

            1 -> {
                val result = argument as Exception
                presenter.handleError(result)
            }

            else -> {
                val result = argument as Exception
                // Progress is shown before the error is handed on, and ActionCallback with variant
                // 1 is passed to the handler with it.
                presenter.viewState.showProgress()
                presenter.errorHandler.handleError(result, null, ActionCallback(presenter, 1))
            }
        }
    }
}
