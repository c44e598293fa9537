/*
 * Runs the coroutine reactions of a WorldFeaturePresenter from one class. invoke builds a new
 * instance through create with the same kind and presenter, and that instance's invokeSuspend
 * posts events on the presenter's event bus. For every kind except 1, invokeSuspend also calls
 * loadFeature. The caller supplies an input and a Continuation; the input only fixes the type cast
 * that invoke checks. Every branch returns Unit without suspending, so the caller gets its result
 * at once.
 */
package app.world.view;

import app.event.ReorderEvent;
import app.event.ScrollEvent;
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter;
import com.qualeren.domain.model.world.WorldFeature;
import com.qualeren.domain.model.world.WorldFeatureSectionElement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend lambdas of WorldFeaturePresenter; kind selects which body runs.
public final class WorldFeaturePresenterContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction. create copies it into each fresh instance, so invokeSuspend runs the
     * same body that invoke chose.
     */
    public final int kind;
    /**
     * The 2 given to SuspendLambda is the arity of Function2, covering the input and the
     * Continuation. The continuation passed in is the completion of this instance.
     */
    public WorldFeaturePresenterContinuation(WorldFeaturePresenter worldFeaturePresenter, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.presenter = worldFeaturePresenter;
    }

    /**
     * Copied into every instance that create derives from this one, so all bodies act on a single
     * presenter.
     */
    public final WorldFeaturePresenter presenter;

    /**
     * Every call builds a fresh instance through create and runs that, so no state carries from
     * one call to the next. The cast on obj follows kind: a section element for 0, 3 and 5, a
     * feature for 4, and Unit otherwise. A wrong type throws ClassCastException before any body
     * runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // obj2 must be the caller's Continuation or this cast throws. It becomes the completion of
        // the fresh instance.
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Unit is the start value passed to invokeSuspend, and throwOnFailure lets it
                // through.
                Unit unit = Unit.INSTANCE;
                return ((WorldFeaturePresenterContinuation) create((WorldFeatureSectionElement) obj, continuation)).invokeSuspend(unit);
            case 1:
                Unit unit2 = Unit.INSTANCE;
                return ((WorldFeaturePresenterContinuation) create((Unit) obj, continuation)).invokeSuspend(unit2);
            case 2:
                Unit unit3 = Unit.INSTANCE;
                return ((WorldFeaturePresenterContinuation) create((Unit) obj, continuation)).invokeSuspend(unit3);
            case 3:
                Unit unit4 = Unit.INSTANCE;
                return ((WorldFeaturePresenterContinuation) create((WorldFeatureSectionElement) obj, continuation)).invokeSuspend(unit4);
            case 4:
                Unit unit5 = Unit.INSTANCE;
                return ((WorldFeaturePresenterContinuation) create((WorldFeature) obj, continuation)).invokeSuspend(unit5);
            case 5:
                Unit unit6 = Unit.INSTANCE;
                return ((WorldFeaturePresenterContinuation) create((WorldFeatureSectionElement) obj, continuation)).invokeSuspend(unit6);
            default:
                Unit unit7 = Unit.INSTANCE;
                return ((WorldFeaturePresenterContinuation) create((Unit) obj, continuation)).invokeSuspend(unit7);
        }
    }

    /**
     * No branch suspends; each one runs its steps in order and returns straight away. Kinds 0, 2,
     * 3, 5 and the default share one body, in which ScrollEvent is posted before loadFeature
     * starts.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        // Only kinds 1 and 4 use it; they are the only kinds that post a reorder.
        ReorderEvent reorderEvent = ReorderEvent.INSTANCE;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows only when obj is a failed Result. With the Unit passed
                // from invoke it returns normally and the body continues.
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.loadFeature();
                return unit;
            // Kind 1 alone never calls loadFeature. It first acts on the view state, calling
            // showProgress before showEmptyState, and then posts ReorderEvent before ScrollEvent.
            case 1:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getViewState().showProgress();
                presenter.getViewState().showEmptyState();
                presenter.getEventBus().post(reorderEvent);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.loadFeature();
                return unit;
            case 3:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.loadFeature();
                return unit;
            // Kind 4 posts ReorderEvent, then ScrollEvent, and only then calls loadFeature, so
            // both events are sent before loading starts.
            case 4:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(reorderEvent);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.loadFeature();
                return unit;
            case 5:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.loadFeature();
                return unit;
            default:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.loadFeature();
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj is not used, and only kind and presenter carry over. This is why invoke's cast is
        // the only check made on the input.
        switch (this.kind) {
            case 0:
                return new WorldFeaturePresenterContinuation(presenter, continuation, 0);
            case 1:
                return new WorldFeaturePresenterContinuation(presenter, continuation, 1);
            case 2:
                return new WorldFeaturePresenterContinuation(presenter, continuation, 2);
            case 3:
                return new WorldFeaturePresenterContinuation(presenter, continuation, 3);
            case 4:
                return new WorldFeaturePresenterContinuation(presenter, continuation, 4);
            case 5:
                return new WorldFeaturePresenterContinuation(presenter, continuation, 5);
            default:
                // Any kind outside 0 to 5 is mapped to 6; for example, kind 9 yields a fresh kind
                // 6 instance. invokeSuspend runs the default body for both.
                return new WorldFeaturePresenterContinuation(presenter, continuation, 6);
        }
    }
}
