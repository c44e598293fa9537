/*
 * Failure or side handler for relation-type flows, switched on kind. Kind 3 passes the error to
 * the presenter directly and leaves loading visible. Kind 4 vibrates when the user settings allow
 * it. Every other kind, including the 0, 1 and 6 used by the other files here, hides loading and
 * passes the error to the error handler with an action callback.
 */
package app.relation.view

import app.listeners.ActionCallback

import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.domain.model.UserSettings


class RelationTypeErrorSuspend(
    private val presenter: EditRelationTypePresenter,
    private val kind: Int
) : suspend (Any) -> Unit {

    override suspend fun invoke(value: Any) {
        when (kind) {
            3 -> {
                val error = value as Exception
                presenter.handleError(error)
            }
            4 -> {
                val settings = value as UserSettings
                if (settings.vibrate) {
                    presenter.viewState.vibrate()
                }
            }
            else -> {
                val error = value as Exception
                presenter.viewState.hideLoading()
                presenter.errorHandler.handleError(error, null, ActionCallback(presenter, 1))
            }
        }
    }
}
