/*
 * Four one-step coroutine bodies share this class, chosen by kind, and each pushes the captured
 * boolean into one setter on the view state of the holder's presenter. Kind 0 sets save enabled,
 * kind 1 sets progress visibility, kind 2 sets editability, and any other kind sets refreshing.
 * create copies holder, value and kind into a fresh instance, and invoke builds that copy and runs
 * invokeSuspend at once. No branch suspends, so the view call finishes inside invoke and Unit is
 * returned.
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

public final class StateUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListController presenterHolder;
    public final boolean value;
    public final int kind;

    /**
     * The argument order differs from the field order: the continuation comes third and the kind
     * last, so callers must match it.
     */
    public StateUpdateCoroutine(ListController holder, boolean bool, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.presenterHolder = holder;
        this.value = bool;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each branch makes the same copy with its kind fixed; the scope argument is dropped,
        // since no body uses it.
        switch (kind) {
            case 0: {
                boolean z = this.value;
                StateUpdateCoroutine uc = new StateUpdateCoroutine(presenterHolder, z, continuation, 0);
                return uc;
            }
            case 1: {
                boolean z = this.value;
                StateUpdateCoroutine uc = new StateUpdateCoroutine(presenterHolder, z, continuation, 1);
                return uc;
            }
            case 2: {
                boolean z = this.value;
                StateUpdateCoroutine uc = new StateUpdateCoroutine(presenterHolder, z, continuation, 2);
                return uc;
            }
            // Any kind outside 0 to 2 is copied as 3, which still reaches the default branch of
            // invokeSuspend; for example, kind 7 becomes 3 and sets refreshing.
            default: {
                boolean z = this.value;
                StateUpdateCoroutine uc = new StateUpdateCoroutine(presenterHolder, z, continuation, 3);
                return uc;

            }
        }

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The branches are identical; each builds a copy through create with the given
        // continuation and runs its body with Unit as the resume value.
        switch (kind) {
            case 0: {
                StateUpdateCoroutine ucVar = (StateUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit ttVar = Unit.INSTANCE;
                ucVar.invokeSuspend(ttVar);
                return ttVar;
            }
            case 1: {
                StateUpdateCoroutine ucVar = (StateUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit ttVar = Unit.INSTANCE;
                ucVar.invokeSuspend(ttVar);
                return ttVar;
            }
            case 2: {
                StateUpdateCoroutine ucVar = (StateUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit ttVar = Unit.INSTANCE;
                ucVar.invokeSuspend(ttVar);
                return ttVar;
            }
            default: {
                StateUpdateCoroutine ucVar = (StateUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit ttVar = Unit.INSTANCE;
                ucVar.invokeSuspend(ttVar);
                return ttVar;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object suspension) {
        // The switch only decides which setter runs; value passes unchanged, so true or false
        // reaches the view exactly as captured.
        switch (kind) {
            case 0: {

                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure passed as the resume value is rethrown here, before the view is
                // touched.
                ResultKt.throwOnFailure(suspension);
                ((BookPresenterView) ((BasePresenter) presenterHolder.presenter).getViewState()).setSaveEnabled(value);
                return Unit.INSTANCE;

            }
            case 1: {

                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(suspension);
                ((BookPresenterView) ((BasePresenter) presenterHolder.presenter).getViewState()).setProgressVisible(value);
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(suspension);
                ((BookPresenterView) ((BasePresenter) presenterHolder.presenter).getViewState()).setEditable(value);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(suspension);
                ((BookPresenterView) ((BasePresenter) presenterHolder.presenter).getViewState()).setRefreshing(value);
                return Unit.INSTANCE;
            }
        }
    }
}
