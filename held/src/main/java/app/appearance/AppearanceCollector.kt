/*
 * Builds the suspend callbacks that the appearance editor presenter collects, choosing the
 * behaviour by kind: error kinds hide loading and pass the exception to the error handler, and
 * kind 6 may vibrate.
 */
package app.appearance

import app.listeners.ActionCallback
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import com.qualeren.domain.model.UserSettings

/**
 * Coroutine callbacks of [EditAppearancePresenter]: kinds 0 to 5 report a failed request,
 * kind 6 reacts to updated user settings.
 */
fun appearanceCollector(presenter: EditAppearancePresenter, kind: Int): suspend (Any?) -> Unit = { value ->
    when (kind) {
        // Only kind 4 accepts a null exception, and it retries through AppearanceActionCallback.
        4 -> {
            val e = value as Exception?
            presenter.viewState.hideLoading()
            presenter.errorHandler.handleError(e, null, AppearanceActionCallback(presenter, 1))
        }
        6 -> {
            val settings = value as UserSettings
            if (settings.vibrate) {
                presenter.viewState.vibrate()
            }
        }
        else -> {
            // Any kind other than 4 and 6 lands here, including numbers outside 0 to 5; value must
            // then be a non-null Exception or the cast throws.
            val e = value as Exception
            presenter.viewState.hideLoading()
            presenter.errorHandler.handleError(e, null, ActionCallback(presenter, 1))
        }
    }
}
