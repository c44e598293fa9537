/*
 * Suspend lambda that, when invoked with an exception, has the presenter's view state call
 * navigateAfterDelay with the delay captured at construction. invoke copies the lambda through
 * create and runs its body at once, so it never suspends. The exception is only cast and is never
 * stored or read, so which exception arrives does not change the outcome.
 */
package app.splash2;

import kotlin.ResultKt;
import com.qualeren.app.presentation.splash.SplashPresenter;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SplashErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashPresenter presenter;
    public final long delayMillis;

    public SplashErrorLambda(SplashPresenter splashPresenter, long j, Continuation continuation) {
        super(2, continuation);
        this.presenter = splashPresenter;
        this.delayMillis = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashErrorLambda(this.presenter, this.delayMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an Exception fails this cast with a ClassCastException
        // before any work is done.
        SplashErrorLambda errorLambda = (SplashErrorLambda) create((Exception) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.presenter.getViewState().navigateAfterDelay(this.delayMillis);
        return Unit.INSTANCE;
    }
}
