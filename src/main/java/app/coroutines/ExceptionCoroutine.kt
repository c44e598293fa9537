/*
 * Reports an exception raised in EditSceneTagPresenter. invoke checks that its argument is an
 * Exception, create stores it in a fresh copy, and invokeSuspend hides the progress and hands the
 * exception to the presenter's error handler. Both index values lead to the same body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutines

import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter

import app.listeners.ActionCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Handles an exception in [EditSceneTagPresenter]: hides the progress and passes the error to the error handler. */
class ExceptionCoroutine(
    val presenter: EditSceneTagPresenter,
    completion: Continuation<Any?>?,
    val index: Int
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Set only by create. invokeSuspend casts it to Exception, so it must hold one before the body
     * runs.
     */
    var error: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (index) {
        0 -> ExceptionCoroutine(presenter, completion as Continuation<Any?>, 0).apply { error = value }
        else -> ExceptionCoroutine(presenter, completion as Continuation<Any?>, 1).apply { error = value }
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? = when (index) {
        0 -> { val coroutine = create(value as Exception, completion) as ExceptionCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
        else -> { val coroutine = create(value as Exception, completion) as ExceptionCoroutine; val unit = Unit; coroutine.invokeSuspend(Result.success(unit)); unit }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = when (index) {
        0 -> {
            val e = error as Exception
            presenter.viewState.hideProgress()
            // The exception goes with a null second argument and ActionCallback(presenter, 1). The
            // body returns Unit without suspending.
            presenter.errorHandler.handleError(e, null, ActionCallback(presenter, 1))
            Unit
        }
        else -> {
            val e = error as Exception
            presenter.viewState.hideProgress()
            presenter.errorHandler.handleError(e, null, ActionCallback(presenter, 1))
            Unit
        }
    }

}
