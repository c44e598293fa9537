/*
 * A coroutine body that reports a failure, or the lack of one, to a book screen's view state. The
 * constructor captures the error, the holder and the retry flag. create copies them into a fresh
 * instance bound to the given scope, and invoke runs that copy's invokeSuspend at once. Nothing in
 * the body suspends, so the work finishes inside invoke and Unit is returned.
 */
package app.book.support;

import kotlin.coroutines.Continuation;

import app.factory.ListController;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import com.qualeren.app.global.presentation.BasePresenter;

public final class ErrorMessageCoroutine extends SuspendLambda implements Function2 {
    public final Throwable error;
    public final ListController presenterHolder;
    public final boolean retry;
    /**
     * Set only by create; the body reads it but makes no calls on it.
     */
    public Object scope;

    public ErrorMessageCoroutine(Throwable th, ListController iHolderP, boolean z, Continuation continuation) {
        super(2, continuation);
        this.error = th;
        this.presenterHolder = iHolderP;
        this.retry = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorMessageCoroutine obs = new ErrorMessageCoroutine(this.error, this.presenterHolder, this.retry, continuation);
        obs.scope = obj;
        return obs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorMessageCoroutine obs = (ErrorMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        obs.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspension) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the view is touched.
        ResultKt.throwOnFailure(suspension);
        boolean z = this.retry;
        ListController presenterHolder = this.presenterHolder;
        Throwable th = this.error;
        // With an error, the handler receives a ShowMessageAction bound to the same holder and
        // flag, which shows the text it resolves; with none, an empty message goes straight to the
        // view.
        if (th != null) {
            ((ErrorHandler) presenterHolder.errorHandler).handleError(th, null, new ShowMessageAction(presenterHolder, z));
        } else {
            ((BookPresenterView) ((BasePresenter) presenterHolder.presenter).getViewState()).showMessage("", z);
        }
        return Unit.INSTANCE;
    }
}
