/*
 * Chaining and navigation steps for profile deletion: the confirm functions post ConfirmEvent and
 * then start the matching load, and restartApp ends the sign-out chain.
 */
package delete.profile.coroutines

import app.screens.ScreenFactory
import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter
import app.event.ConfirmEvent
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.auth.ui.AuthStartFragment

// Opens the auth start screen without restarting the app.
internal fun DeleteProfilePresenter.restartApp()
{
    viewState.hideProgress()

    viewState.showBookDetails(ScreenFactory.create(AuthStartFragment::class,  Pair("RESTART_APP",
        false)))
}

internal fun DeleteProfilePresenter.confirmThenLoad()
{
        eventBus.post(ConfirmEvent.INSTANCE)

        // ConfirmEvent is posted before the sign-out coroutine is started, which runs in
        // presenterScope.
        presenterScope.launch { loadSignOut() }
}

internal fun DeleteProfilePresenter.confirmThenLoadClearSession()
{
        eventBus.post(ConfirmEvent.INSTANCE)

        presenterScope.launch { loadClearSession() }
}
