package app.splash2;

import com.bumptech.glide.d_2;
import com.qualeren.app.presentation.splash.SplashPresenter;

import app.usecase2.BooleanResult;

import app.base.Unit;

import app.continuation.Continuation2;

import app.intrinsics.CoroutineSingletons;

import app.lambdas.SuspendLambda;

import app.functions.Function2;

/**
 * Handles a boolean result. False schedules navigation after delayMillis. True sets adsReady and
 * configFetched before asking the presenter to proceed.
 */
public final class SplashNavigationLambda extends SuspendLambda implements Function2 {
    public boolean loggedIn;
    public final SplashPresenter presenter;
    public final long delayMillis;

    public SplashNavigationLambda(SplashPresenter splashPresenter, long j, Continuation2 continuation) {
        super(2, continuation);
        this.presenter = splashPresenter;
        this.delayMillis = j;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        SplashNavigationLambda splashNavigationLambda = new SplashNavigationLambda(this.presenter, this.delayMillis, continuation);
        splashNavigationLambda.loggedIn = ((BooleanResult) obj).value;
        return splashNavigationLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = ((BooleanResult) obj).value;
        SplashNavigationLambda splashNavigationLambda = (SplashNavigationLambda) create((BooleanResult) obj, (Continuation2) obj2);
        splashNavigationLambda.loggedIn = z;
        Unit unit = Unit.INSTANCE;
        splashNavigationLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.loggedIn;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d_2.K(obj);
        SplashPresenter splashPresenter = this.presenter;
        // Both flags are set before proceedIfReady, so its readiness check sees them.
        if (!z) {
            splashPresenter.getViewState().navigateAfterDelay(this.delayMillis);
        } else {
            splashPresenter.adsReady = true;
            splashPresenter.configFetched = true;
            splashPresenter.proceedIfReady();
        }
        return Unit.INSTANCE;
    }
}
