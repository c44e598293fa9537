/*
 * Suspend lambda with two variants run by the splash presenter. Variant 0 receives a LoginState
 * and routes the app; variant 1 receives an Exception and passes it to the presenter's
 * handleError. create stores the argument in state and invokeSuspend reads it from there, so the
 * body must run on an instance produced by create. invoke does this and runs the body at once with
 * Unit.
 */
package app.splash2;

import kotlin.ResultKt;
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment;
import com.qualeren.app.presentation.splash.SplashPresenter;
import com.qualeren.domain.model.LoginState;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

import app.screens.ScreenFactory; // libraryArgs (app.runtime.NavigationArgs) waits on the book screens
import kotlin.Pair;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import moxy.PresenterScopeKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.UUID;

public final class SplashLoginLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the LoginState or Exception set by create, and stays null on any instance that did not
     * come from create.
     */
    public Object state;
    public final int variant;
    public final SplashPresenter presenter;

    public SplashLoginLambda(SplashPresenter splashPresenter, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.presenter = splashPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (variant) {
            case 0:
                SplashLoginLambda loginLambda = new SplashLoginLambda(presenter, continuation, 0);
                loginLambda.state = obj;
                return loginLambda;
            default:
                SplashLoginLambda errorLambda = new SplashLoginLambda(presenter, continuation, 1);
                errorLambda.state = obj;
                return errorLambda;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                SplashLoginLambda loginLambda = (SplashLoginLambda) create((LoginState) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                loginLambda.invokeSuspend(unit);
                return unit;
            default:
                SplashLoginLambda errorLambda = (SplashLoginLambda) create((Exception) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                errorLambda.invokeSuspend(unit2);
                return unit2;
        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        SplashPresenter splashPresenter = this.presenter;
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(obj);
                LoginState loginState = (LoginState) this.state;
                // When logged in, it tags crash reports with the user and opens the library flow;
                // otherwise it starts a separate check coroutine.
                if (loginState.isLoggedIn()) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
                    String email = loginState.getEmail();
                    // With no email a fresh random UUID is used, so the Crashlytics user id for
                    // such a user differs on every run of this branch.
                    if (email == null) email = UUID.randomUUID().toString();
                    crashlytics.setUserId(email);
                    // The library screen is built with FIRST_BOOK_CREATED, IS_FIRST_AUTH and
                    // ACCOUNT_JUST_CREATED all set to false. It is handed to showBookInfo, which
                    // SplashViewState records as a RouterViewCommand.
                    splashPresenter.getViewState().showBookInfo(ScreenFactory.INSTANCE.create(kotlin.jvm.JvmClassMappingKt.getKotlinClass(LibraryFlowFragment.class), new Pair("FIRST_BOOK_CREATED", false), new Pair("IS_FIRST_AUTH", false), new Pair("ACCOUNT_JUST_CREATED", false)));
                } else {
                    // The check, splashCheckCoroutine with argument 1, is launched in the
                    // presenter's scope rather than awaited here. Its lifetime is tied to that
                    // scope, not to this lambda, and this body returns Unit without waiting for
                    // it.
                    BuildersKt.launch(PresenterScopeKt.getPresenterScope(splashPresenter), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SplashCheckCoroutineKt.splashCheckCoroutine(1, splashPresenter, continuation));
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                Exception exception = (Exception) this.state;
                splashPresenter.handleError(exception);
                return unit;
        }
    }
}
