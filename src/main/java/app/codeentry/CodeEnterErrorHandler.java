/*
 * Runs as a two-argument suspend lambda that reacts to a failed step of code entry, and kind picks
 * one of two reactions. invoke takes an Exception and a Continuation, builds a fresh instance
 * through create, and runs invokeSuspend at once. Kind 0 passes the exception, the presenter's
 * current code and a CodeEnterCallback to the presenter's error handler, may mark the code
 * invalid, and then hides progress. Kind 1 hides progress and hands the exception to
 * presenter.handleError.
 */
package app.codeentry;

import com.qualeren.app.presentation.auth.email.CodeEnterPresenter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import retrofit2.HttpException;

public final class CodeEnterErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Exception given to create; invokeSuspend reads it back.
     */
    public Object L$0;
    public final int kind;
    public final CodeEnterPresenter presenter;

    public CodeEnterErrorHandler(CodeEnterPresenter presenter, Continuation continuation, int kind) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2, continuation);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    // Each call gets a new instance of the same kind, so the exception stored in
                    // L$0 belongs to one run only.
                    CodeEnterErrorHandler codeEnterErrorHandler = new CodeEnterErrorHandler(presenter, continuation, 0);
                    codeEnterErrorHandler.L$0 = obj;
                    return codeEnterErrorHandler;
                }
            default:
                {
                    CodeEnterErrorHandler codeEnterErrorHandler = new CodeEnterErrorHandler(presenter, continuation, 1);
                    codeEnterErrorHandler.L$0 = obj;
                    return codeEnterErrorHandler;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Exception exception = (Exception) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                {
                    CodeEnterErrorHandler codeEnterErrorHandler = (CodeEnterErrorHandler) create(exception, continuation);
                    Unit unit = Unit.INSTANCE;
                    // The value returned by invokeSuspend is dropped, and invoke answers Unit in
                    // both branches.
                    codeEnterErrorHandler.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    CodeEnterErrorHandler codeEnterErrorHandler = (CodeEnterErrorHandler) create(exception, continuation);
                    Unit unit = Unit.INSTANCE;
                    codeEnterErrorHandler.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CodeEnterPresenter presenter = this.presenter;
        switch (kind) {
            case 0:
                {
                    Exception exception = (Exception) this.L$0;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if obj carries a failure instead of a value; invoke passes Unit, so
                    // this step goes on.
                    kotlin.ResultKt.throwOnFailure(obj);
                    presenter.getErrorHandler().handleError(exception, presenter.getCode(), new CodeEnterCallback(presenter, 0));
                    // HTTP 559 and 560 do not count as an invalid code
                    if (exception instanceof HttpException) {
                        HttpException httpException = (HttpException) exception;
                        // For example, an HttpException with code 401 marks the code invalid,
                        // while 559 leaves the entry as it is; a non-HTTP exception such as an
                        // IOException takes the else branch and marks it.
                        if (httpException.code() != 559 && httpException.code() != 560) {
                            presenter.getViewState().invalidCodeEntered();
                        }
                    } else {
                        presenter.getViewState().invalidCodeEntered();
                    }
                    presenter.getViewState().hideProgress();
                    return unit;
                }
            default:
                {
                    Exception exception = (Exception) this.L$0;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    // In this kind progress is hidden before handleError runs, the reverse of the
                    // order in kind 0.
                    presenter.getViewState().hideProgress();
                    presenter.handleError(exception);
                    return unit;
                }
        }
    }
}
