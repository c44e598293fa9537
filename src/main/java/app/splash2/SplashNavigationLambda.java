/*
 * Suspend lambda that reacts to a BooleanResult from the splash presenter. When the value is false
 * it asks the view to navigate after the captured delay; when it is true it marks ads ready and
 * config fetched and then calls proceedIfReady. invoke builds a copy through create, which copies
 * the boolean into loggedIn, and runs the body at once with Unit.
 */
package app.splash2;

import kotlin.ResultKt;
import com.qualeren.app.presentation.splash.SplashPresenter;

import app.usecase2.BooleanResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SplashNavigationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied from BooleanResult.value by create; invokeSuspend branches only on this field.
     */
    public boolean loggedIn;
    public final SplashPresenter presenter;
    public final long delayMillis;

    public SplashNavigationLambda(SplashPresenter splashPresenter, long j, Continuation continuation) {
        super(2, continuation);
        this.presenter = splashPresenter;
        this.delayMillis = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SplashNavigationLambda splashNavigationLambda = new SplashNavigationLambda(this.presenter, this.delayMillis, continuation);
        splashNavigationLambda.loggedIn = ((BooleanResult) obj).value;
        return splashNavigationLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = ((BooleanResult) obj).value;
        SplashNavigationLambda splashNavigationLambda = (SplashNavigationLambda) create((BooleanResult) obj, (Continuation) obj2);
        splashNavigationLambda.loggedIn = z;
        Unit unit = Unit.INSTANCE;
        splashNavigationLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.loggedIn;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SplashPresenter splashPresenter = this.presenter;
        if (!z) {
            splashPresenter.getViewState().navigateAfterDelay(this.delayMillis);
        } else {
            // Both flags are set before proceedIfReady, so that call sees them as true.
            splashPresenter.setAdsReady(true);
            splashPresenter.setConfigFetched(true);
            splashPresenter.proceedIfReady();
        }
        return Unit.INSTANCE;
    }
}
