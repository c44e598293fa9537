@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.book.support

import app.listeners.ActionCallback
import app.usecase.NotEmptyCheckResult
import com.bumptech.glide.d_2
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.domain.model.UserSettings
import kotlin.coroutines.Continuation

/**
 * One class serves five bodies picked by caseIndex, and any index above 3 takes the last one. Each
 * case casts input to its own type, so a mismatched input throws ClassCastException.
 */
class BookStepsLambda(
    val presenter: StepsPresenter,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var input: Any? = null

    /**
     * The new instance keeps presenter and caseIndex and stores the argument as input, so each
     * call gets its own input.
     */
    override fun create(input: Any?, completion: Continuation<*>): BookStepsLambda {
        val lambda = BookStepsLambda(presenter, completion as Continuation<Any?>, caseIndex)
        lambda.input = input
        return lambda
    }
    override fun invoke(p1: Any?, p2: Any?): Any? = create(p1, p2 as Continuation<*>).invokeSuspend(Unit)
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val e = input as Exception
                d_2.K(result)
                presenter.viewState.hideProgress()
                // A SecurityException gets its own view message and never reaches the error
                // handler.
                if (e is SecurityException) presenter.viewState.showSecurityError(true) else {
                    val handler = presenter.errorHandler
                    val cb = ActionCallback(presenter, 1)
                    handler.handleError(e, null, cb)
                }
            }
            1 -> {
                val e = input as Exception
                d_2.K(result)
                presenter.viewState.hideProgress()
                presenter.errorHandler.handleError(e, null, ActionCallback(presenter, 1))
            }
            2 -> {
                val n = input as NotEmptyCheckResult
                d_2.K(result)
                // book!! throws if book is null while the check reports content.
                if (n.notEmpty) presenter.viewState.showBook(presenter.book!!) else presenter.reloadAfterDelete()
            }
            3 -> {
                val e = input as Exception
                d_2.K(result)
                presenter.handleError(e)
            }
            else -> {
                val n = input as UserSettings
                d_2.K(result)
                if (n.vibrate) presenter.viewState.vibrate()
            }
        }
        return Unit
    }
}
