/*
 * Reacts to one value delivered by a use case flow, with caseIndex choosing the reaction on
 * EditBookPresenter. The value arrives as Any? and each case casts it to the type it expects, so
 * an index paired with the wrong kind of value throws ClassCastException. Error cases report
 * through handleError, most after hiding progress; result cases update the view or the presenter's
 * selected group.
 */
package app.presentation

import com.qualeren.app.presentation.book.edit.EditBookPresenter
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.User
import com.qualeren.domain.model.UserSettings
import app.usecase.BookGroupResult

/**
 * Result and error handlers for the use case flows started by [EditBookPresenter].
 * [caseIndex] selects which handler runs for the received value.
 */
class EditBookErrorLambda(private val presenter: EditBookPresenter, private val caseIndex: Int) : suspend (Any?) -> Unit {

    override suspend fun invoke(argument: Any?) {
        when (caseIndex) {
            0 -> {
                val e = argument as Exception

                presenter.getViewState().hideProgress()
                presenter.handleError(e)
            }

            1 -> {
                val result = argument as BookGroupResult
                val bookGroup = result.group
                // With a null group nothing runs, so progress stays visible and the current
                // selection is kept.
                if (bookGroup != null) {
                    presenter.getViewState().hideProgress()
                    // Groups with a negative order are not kept as the selection
                    presenter.selectedGroup = if (bookGroup.order >= 0) bookGroup else null
                    // updateGroup runs after the assignment so it sees the new selection; a group
                    // with order -1 leaves selectedGroup null before the update.
                    presenter.updateGroup()
                }
            }

            2 -> {
                val e = argument as Exception
                val i = 1

                presenter.getViewState().hideProgress()
                presenter.handleError(e)
                // Unlike case 0, the group display is refreshed after the error is reported.
                presenter.updateGroup()
            }

            3 -> {
                // The cast to a nullable User accepts null, and a null user shows nothing.
                val callback = argument as User?
                (callback)?.let { presenter.getViewState().showUser(it) }
            }

            4 -> {
                val e = argument as Exception
                // Progress is not hidden in this case, only the error is reported.
                presenter.handleError(e)
            }

            5 -> {
                val e = argument as Exception
                val i = 1

                presenter.getViewState().hideProgress()
                presenter.handleError(e)
            }

            6 -> {
                val e = argument as Exception
                val i = 1

                presenter.getViewState().hideProgress()
                presenter.handleError(e)
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val bookGroups = argument as List<BookGroup>
                presenter.getViewState().hideProgress()
                // The selected id, or null when nothing is selected, lets the view mark the
                // current group in the list.
                presenter.getViewState().showBookGroupSelection(bookGroups, presenter.selectedGroup?.id)
            }

            8 -> {
                val e = argument as Exception

                presenter.getViewState().hideProgress()
                presenter.handleError(e)
            }

            else -> {
                val userSettings = argument as UserSettings
                if (userSettings.vibrate) presenter.getViewState().vibrate()
            }
        }
    }

}
