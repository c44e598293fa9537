/*
 * Handles a callback from a `StepsPresenter` operation, picking the branch by `caseIndex`.
 * `invoke` copies the lambda with its input and runs `invokeSuspend` directly; since no branch
 * suspends, it always finishes in that call. Cases 0 and 1 hide progress and report an exception.
 * Case 2 acts on a deletion check, case 3 defers to the presenter's own `handleError`, and any
 * other index vibrates when the settings allow it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.book.support

import app.listeners.ActionCallback
import app.usecase.NotEmptyCheckResult
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.domain.model.UserSettings
import kotlin.coroutines.Continuation

class BookStepsLambda(
    val presenter: StepsPresenter,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : suspend (Any?) -> Unit {
    constructor(presenter: StepsPresenter, caseIndex: Int) : this(presenter, null, caseIndex)

    /**
     * Set only by `create`; the instance given to `onResult` keeps null here and relies on
     * `invoke` to make a filled copy.
     */
    var input: Any? = null

    fun create(input: Any?, completion: Continuation<*>?): BookStepsLambda {
        val lambda = BookStepsLambda(presenter, completion as Continuation<Any?>?, caseIndex)
        lambda.input = input
        return lambda
    }
    /**
     * The copy gets a null completion because the body completes without suspending.
     */
    override suspend fun invoke(p1: Any?) { create(p1, null).invokeSuspend(Unit) }
    fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val e = input as Exception
                presenter.viewState.hideProgress()
                // A SecurityException asks for the export folder again and never reaches the error
                // handler.
                if (e is SecurityException) presenter.viewState.selectExportFolder(true) else {
                    val handler = presenter.errorHandler
                    val cb = ActionCallback(presenter, 1)
                    handler.handleError(e, null, cb)
                }
            }
            1 -> {
                val e = input as Exception
                presenter.viewState.hideProgress()
                // Same as case 0 but without the `SecurityException` special case, so every
                // exception goes to the error handler.
                presenter.errorHandler.handleError(e, null, ActionCallback(presenter, 1))
            }
            2 -> {
                val n = input as NotEmptyCheckResult
                // A non-empty result requires `presenter.book` to be non-null, or `!!` throws; an
                // empty one reloads straight away.
                if (n.notEmpty) presenter.viewState.showBookDeletionProcessDialog(presenter.book!!) else presenter.reloadAfterDelete()
            }
            3 -> {
                val e = input as Exception
                presenter.handleError(e)
            }
            else -> {
                val n = input as UserSettings
                if (n.vibrate) presenter.viewState.vibrate()
            }
        }
        return Unit
    }
}
