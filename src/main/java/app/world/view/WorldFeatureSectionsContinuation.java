/*
 * Runs the coroutine reactions of a WorldFeatureSectionsPresenter. invoke checks the input's type,
 * creates a fresh instance of the same kind through create and runs its invokeSuspend. That method
 * calls loadSections between a ReorderEvent and a ScrollEvent on the presenter's event bus, and
 * for kinds 0 and 2 it also hides progress. Nothing suspends, so the caller receives Unit at once.
 */
package app.world.view;

import app.event.ReorderEvent;
import app.event.ScrollEvent;
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter;
import com.qualeren.domain.model.world.WorldFeatureSection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend lambdas of WorldFeatureSectionsPresenter; kind selects which body runs.
public final class WorldFeatureSectionsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * The 2 given to SuspendLambda is the arity of Function2; the continuation passed in is the
     * completion of this instance.
     */
    public WorldFeatureSectionsContinuation(WorldFeatureSectionsPresenter worldFeatureSectionsPresenter, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.presenter = worldFeatureSectionsPresenter;
    }

    /**
     * Copied into every instance that create makes, so every body works on a single presenter.
     */
    public final WorldFeatureSectionsPresenter presenter;

    /**
     * A fresh instance runs on every call. obj must be a WorldFeatureSection for kinds 0 and 2,
     * and Unit otherwise, or the cast throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // obj2 must be a Continuation, or this cast throws before any body runs.
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                Unit unit = Unit.INSTANCE;
                return ((WorldFeatureSectionsContinuation) create((WorldFeatureSection) obj, continuation)).invokeSuspend(unit);
            case 1:
                Unit unit2 = Unit.INSTANCE;
                return ((WorldFeatureSectionsContinuation) create((Unit) obj, continuation)).invokeSuspend(unit2);
            case 2:
                Unit unit3 = Unit.INSTANCE;
                return ((WorldFeatureSectionsContinuation) create((WorldFeatureSection) obj, continuation)).invokeSuspend(unit3);
            default:
                Unit unit4 = Unit.INSTANCE;
                return ((WorldFeatureSectionsContinuation) create((Unit) obj, continuation)).invokeSuspend(unit4);
        }
    }

    /**
     * None of the branches suspend. All of them post ReorderEvent before loadSections and
     * ScrollEvent after it. Kinds 0 and 2 then also end the progress, while 1 and the default stop
     * after the scroll.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows only when obj is a failed Result; the Unit passed from
                // invoke goes through.
                kotlin.ResultKt.throwOnFailure(obj);
                // ReorderEvent is posted before loadSections is called, and ScrollEvent is posted
                // only after that call returns.
                presenter.getEventBus().post(ReorderEvent.INSTANCE);
                presenter.loadSections();
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                // Only kinds 0 and 2, the kinds whose input is a WorldFeatureSection, end the
                // progress indicator.
                presenter.getViewState().hideProgress();
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(ReorderEvent.INSTANCE);
                presenter.loadSections();
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(ReorderEvent.INSTANCE);
                presenter.loadSections();
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.getViewState().hideProgress();
                return unit;
            default:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(ReorderEvent.INSTANCE);
                presenter.loadSections();
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj is not kept; the new instance receives only kind and presenter.
        switch (this.kind) {
            case 0:
                return new WorldFeatureSectionsContinuation(presenter, continuation, 0);
            case 1:
                return new WorldFeatureSectionsContinuation(presenter, continuation, 1);
            case 2:
                return new WorldFeatureSectionsContinuation(presenter, continuation, 2);
            default:
                // Every kind above 2 or below 0 becomes 3; for example, kind 7 makes a kind 3
                // instance, which runs the same default body.
                return new WorldFeatureSectionsContinuation(presenter, continuation, 3);
        }
    }
}
