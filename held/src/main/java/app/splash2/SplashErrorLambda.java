package app.splash2;

import com.bumptech.glide.d_2;
import com.qualeren.app.presentation.splash.SplashPresenter;

import app.base.Unit;

import app.continuation.Continuation2;

import app.intrinsics.CoroutineSingletons;

import app.lambdas.SuspendLambda;

import app.functions.Function2;

/**
 * Any exception leads to delayed navigation with the same delay. The exception itself is never
 * read.
 */
public final class SplashErrorLambda extends SuspendLambda implements Function2 {
    public final SplashPresenter presenter;
    public final long delayMillis;

    public SplashErrorLambda(SplashPresenter splashPresenter, long j, Continuation2 continuation) {
        super(2, continuation);
        this.presenter = splashPresenter;
        this.delayMillis = j;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SplashErrorLambda(this.presenter, this.delayMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SplashErrorLambda errorLambda = (SplashErrorLambda) create((Exception) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        errorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d_2.K(obj);
        this.presenter.getViewState().navigateAfterDelay(this.delayMillis);
        return Unit.INSTANCE;
    }
}
