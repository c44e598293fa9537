package app.world.view;

import app.event.ReorderEvent;
import app.event.ScrollEvent;
import com.bumptech.glide.d_2;
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter;
import com.qualeren.domain.model.world.WorldFeature;
import com.qualeren.domain.model.world.WorldFeatureSectionElement;
import dr.y_2;
import hr.c_2;
import ir.a_2;
import jr.j_2;
import qr.n_2;

// Suspend lambdas of WorldFeaturePresenter; kind selects which body runs.
public final class WorldFeaturePresenterContinuation extends j_2 implements n_2 {
    /**
     * Fixed at construction. create passes it on unchanged for 0 to 5, so a new instance runs the
     * same body as the one that made it; any other value becomes 6.
     */
    public final int kind;
    public WorldFeaturePresenterContinuation(WorldFeaturePresenter worldFeaturePresenter, c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.presenter = worldFeaturePresenter;
    }

    public final WorldFeaturePresenter presenter;

    /**
     * Every call builds a fresh instance through create and runs that, so no state carries from
     * one call to the next. The cast on obj follows kind: a section element for 0, 3 and 5, a
     * feature for 4, and y_2 otherwise. A wrong type throws ClassCastException before any body
     * runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        c_2 continuation = (c_2) obj2;
        switch (i) {
            case 0:
                y_2 unit = y_2.a;
                return ((WorldFeaturePresenterContinuation) create((WorldFeatureSectionElement) obj, continuation)).invokeSuspend(unit);
            case 1:
                y_2 unit2 = y_2.a;
                return ((WorldFeaturePresenterContinuation) create((y_2) obj, continuation)).invokeSuspend(unit2);
            case 2:
                y_2 unit3 = y_2.a;
                return ((WorldFeaturePresenterContinuation) create((y_2) obj, continuation)).invokeSuspend(unit3);
            case 3:
                y_2 unit4 = y_2.a;
                return ((WorldFeaturePresenterContinuation) create((WorldFeatureSectionElement) obj, continuation)).invokeSuspend(unit4);
            case 4:
                y_2 unit5 = y_2.a;
                return ((WorldFeaturePresenterContinuation) create((WorldFeature) obj, continuation)).invokeSuspend(unit5);
            case 5:
                y_2 unit6 = y_2.a;
                return ((WorldFeaturePresenterContinuation) create((WorldFeatureSectionElement) obj, continuation)).invokeSuspend(unit6);
            default:
                y_2 unit7 = y_2.a;
                return ((WorldFeaturePresenterContinuation) create((y_2) obj, continuation)).invokeSuspend(unit7);
        }
    }

    /**
     * No branch suspends; each one runs its steps in order and returns straight away. Kinds 0, 2,
     * 3, 5 and the default share one body, in which ScrollEvent is posted before reloadFeature
     * starts.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        y_2 unit = y_2.a;
        ReorderEvent reorderEvent = ReorderEvent.INSTANCE;
        switch (i) {
            case 0:
                a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.reloadFeature();
                return unit;
            case 1:
                a_2 coroutineSingletons3 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                // Kind 1 does not reload. Progress is shown before the empty state, and
                // ReorderEvent goes out ahead of ScrollEvent.
                presenter.getViewState().showProgress();
                presenter.getViewState().showEmptyState();
                presenter.getEventBus().post(reorderEvent);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return unit;
            case 2:
                a_2 coroutineSingletons4 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.reloadFeature();
                return unit;
            case 3:
                a_2 coroutineSingletons5 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.reloadFeature();
                return unit;
            case 4:
                a_2 coroutineSingletons6 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                // Only kind 4 posts ReorderEvent before the scroll and the reload.
                presenter.getEventBus().post(reorderEvent);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.reloadFeature();
                return unit;
            case 5:
                a_2 coroutineSingletons7 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.reloadFeature();
                return unit;
            default:
                a_2 coroutineSingletons8 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.reloadFeature();
                return unit;
        }
    }

    /**
     * obj is ignored; only the presenter and the new continuation carry over. Kinds outside 0 to 5
     * map to 6, which runs the same default body.
     */
    @Override
    public final c_2 create(Object obj, c_2 continuation) {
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
                return new WorldFeaturePresenterContinuation(presenter, continuation, 6);
        }
    }
}
