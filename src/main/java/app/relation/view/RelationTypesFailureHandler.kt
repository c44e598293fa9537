/*
 * Handles a value delivered to the relation-types presenter. Kinds 0 and 1 read it as an
 * exception, and any other kind reads it as user settings.
 */
package app.relation.view

import app.listeners.ActionCallback
import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter
import com.qualeren.domain.model.UserSettings

class RelationTypesFailureHandler(
    private val presenter: RelationTypesPresenter,
    private val kind: Int
) : suspend (Any) -> Unit {

    override suspend operator fun invoke(value: Any) {
        when (kind) {
            0 -> {
                presenter.viewState.hideProgress()
                // Kind 0 is paired with the deleter, so progress is hidden before the error is
                // passed on.
                presenter.errorHandler.handleError(value as Exception, null, ActionCallback(presenter, 1))
            }
            1 -> presenter.handleError(value as Exception)
            else -> {
                // The cast throws ClassCastException if anything other than UserSettings reaches
                // this branch.
                if ((value as UserSettings).vibrate) {
                    presenter.viewState.vibrate()
                }
            }
        }
    }
}
