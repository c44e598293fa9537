package app.world.view;

import app.event.ReorderEvent;
import app.event.ScrollEvent;
import com.bumptech.glide.d_2;
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter;
import com.qualeren.domain.model.world.WorldFeatureSection;
import dr.y_2;
import hr.c_2;
import ir.a_2;
import jr.j_2;
import qr.n_2;

// Suspend lambdas of WorldFeatureSectionsPresenter; kind selects which body runs.
public final class WorldFeatureSectionsContinuation extends j_2 implements n_2 {
    /**
     * Fixed at construction and copied by create; any value above 2 becomes 3.
     */
    public final int kind;
    public WorldFeatureSectionsContinuation(WorldFeatureSectionsPresenter worldFeatureSectionsPresenter, c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.presenter = worldFeatureSectionsPresenter;
    }

    public final WorldFeatureSectionsPresenter presenter;

    /**
     * A fresh instance runs on every call. obj must be a WorldFeatureSection for kinds 0 and 2,
     * and y_2 otherwise, or the cast throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        c_2 continuation = (c_2) obj2;
        switch (i) {
            case 0:
                y_2 unit = y_2.a;
                return ((WorldFeatureSectionsContinuation) create((WorldFeatureSection) obj, continuation)).invokeSuspend(unit);
            case 1:
                y_2 unit2 = y_2.a;
                return ((WorldFeatureSectionsContinuation) create((y_2) obj, continuation)).invokeSuspend(unit2);
            case 2:
                y_2 unit3 = y_2.a;
                return ((WorldFeatureSectionsContinuation) create((WorldFeatureSection) obj, continuation)).invokeSuspend(unit3);
            default:
                y_2 unit4 = y_2.a;
                return ((WorldFeatureSectionsContinuation) create((y_2) obj, continuation)).invokeSuspend(unit4);
        }
    }

    /**
     * None of the branches suspend. All of them post ReorderEvent before reloadSections and
     * ScrollEvent after it. Kinds 0 and 2 then also show progress, while 1 and the default stop
     * after the scroll.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        y_2 unit = y_2.a;
        switch (i) {
            case 0:
                a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ReorderEvent.INSTANCE);
                presenter.reloadSections();
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.getViewState().showProgress();
                return unit;
            case 1:
                a_2 coroutineSingletons3 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ReorderEvent.INSTANCE);
                presenter.reloadSections();
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return unit;
            case 2:
                a_2 coroutineSingletons4 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ReorderEvent.INSTANCE);
                presenter.reloadSections();
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.getViewState().showProgress();
                return unit;
            default:
                a_2 coroutineSingletons5 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                presenter.getEventBus().post(ReorderEvent.INSTANCE);
                presenter.reloadSections();
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return unit;
        }
    }

    /**
     * obj is ignored; only the presenter and the new continuation carry over.
     */
    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        switch (this.kind) {
            case 0:
                return new WorldFeatureSectionsContinuation(presenter, continuation, 0);
            case 1:
                return new WorldFeatureSectionsContinuation(presenter, continuation, 1);
            case 2:
                return new WorldFeatureSectionsContinuation(presenter, continuation, 2);
            default:
                return new WorldFeatureSectionsContinuation(presenter, continuation, 3);
        }
    }
}
