/*
 * Runs one of four WorldPresenter callbacks as a coroutine body. caseIndex is fixed at
 * construction and picks the branch. Each branch reloads the presenter's data and then posts
 * ScrollEvent on its event bus. create makes a fresh instance with the same presenter and
 * caseIndex, bound to a new continuation. invoke calls create and then invokeSuspend directly with
 * Unit. No branch suspends, so invoke returns Unit only after the work is done.
 */
package app.world.view;

import com.qualeren.app.presentation.book.world.WorldPresenter;
import com.qualeren.domain.model.world.WorldFeature;

import app.event.ScrollEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda shared by four callbacks of {@link WorldPresenter}; every variant reloads the data and posts the same event.
 */
public final class WorldPresenterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0, 1 and 2 select their own branch; any other value behaves as 3 in every switch, and create
     * turns it into 3 for the copy, so a copy of a coroutine built with 7 carries 3.
     */
    public final int caseIndex;
    public final WorldPresenter presenter;

    /**
     * The 2 given to SuspendLambda is the arity, matching invoke's two arguments: the callback
     * value and the continuation.
     */
    public WorldPresenterCoroutine(WorldPresenter worldPresenter, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.presenter = worldPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj is ignored here, so the callback value is never stored in the new instance.
        int i = this.caseIndex;
        WorldPresenter worldPresenter = this.presenter;
        switch (i) {
            case 0:
                return new WorldPresenterCoroutine(worldPresenter, continuation, 0);
            case 1:
                return new WorldPresenterCoroutine(worldPresenter, continuation, 1);
            case 2:
                return new WorldPresenterCoroutine(worldPresenter, continuation, 2);
            default:
                return new WorldPresenterCoroutine(worldPresenter, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // The first argument is cast only to check its type: case 1 expects a WorldFeature
                // and the other cases a Unit, so a wrong type fails with ClassCastException before
                // any work runs.
                WorldPresenterCoroutine coroutine = (WorldPresenterCoroutine) create((Unit) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // Calling invokeSuspend directly with Unit as a successful result runs the work
                // synchronously on the caller's thread inside invoke.
                coroutine.invokeSuspend(unit);
                return unit;

            case 1:
                WorldPresenterCoroutine coroutine2 = (WorldPresenterCoroutine) create((WorldFeature) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;

            case 2:
                WorldPresenterCoroutine coroutine3 = (WorldPresenterCoroutine) create((Unit) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                coroutine3.invokeSuspend(unit3);
                return unit3;

            default:
                WorldPresenterCoroutine coroutine4 = (WorldPresenterCoroutine) create((Unit) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                coroutine4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        ScrollEvent scrollEvent = ScrollEvent.INSTANCE;
        WorldPresenter worldPresenter = this.presenter;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the exception if obj holds a failure result; the Unit passed from
                // invoke passes this check, so loadData always follows on that path.
                kotlin.ResultKt.throwOnFailure(obj);
                // loadData is called before the post, so subscribers get ScrollEvent only after
                // loadData has returned.
                worldPresenter.loadData();
                worldPresenter.getEventBus().post(scrollEvent);
                return unit;

            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Case 1 differs from case 0 only in the argument type that invoke checks; the
                // work done here is the same.
                worldPresenter.loadData();
                worldPresenter.getEventBus().post(scrollEvent);
                return unit;

            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                worldPresenter.loadData();
                worldPresenter.getEventBus().post(scrollEvent);
                return unit;

            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                worldPresenter.loadData();
                worldPresenter.getEventBus().post(scrollEvent);
                return unit;
        }
    }
}
