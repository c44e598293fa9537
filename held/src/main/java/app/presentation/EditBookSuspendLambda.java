/*
 * Kotlin suspend lambda with three bodies, chosen by caseIndex, that all act on an
 * EditBookPresenter. Cases 0 and 1 show progress and post a BookStateEvent or a BookClosedEvent
 * for the presenter's book, depending on addBook. They log ADD_BOOK when adding, then post the
 * default scroll event and exit the router. Any other index stores the lambda's Boolean argument
 * in presenter.enabled. invoke makes a fresh copy through create and runs its body once; no body
 * ever returns the suspended marker.
 */
package app.presentation;

import com.qualeren.app.presentation.book.edit.EditBookPresenter;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import app.event.BookStateEvent;
import app.event.BookClosedEvent;
import app.event.ScrollEvent;
import app.event.EventBus;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import analytics.metrica.AnalyticsEvent;

public final class EditBookSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Picks the body that create, invoke and invokeSuspend run: 0 and 1 run the same code, and
     * every other value runs the enabled-flag body.
     */
    public final int caseIndex;
    public final EditBookPresenter presenter;
    /**
     * Copied from the creating lambda in cases 0 and 1, and set from the argument passed to create
     * in the other cases.
     */
    public boolean addBook;

    // case index = 2
    public EditBookSuspendLambda(EditBookPresenter presenter, Continuation continuation) {
        // The 2 given to super is the lambda's arity, matching Function2.
        super(2, continuation);
        this.caseIndex = 2;
        this.presenter = presenter;
    }

    public EditBookSuspendLambda(EditBookPresenter presenter, boolean addBook,
                                 Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.presenter = presenter;
        this.addBook = addBook;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (caseIndex) {
            case 0: return new EditBookSuspendLambda(presenter, addBook, continuation, 0);
            case 1: return new EditBookSuspendLambda(presenter, addBook, continuation, 1);
            default: {
                EditBookSuspendLambda lambda = new EditBookSuspendLambda(presenter, continuation);
                lambda.addBook = (Boolean) obj;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0: {
                // Each branch runs a new lambda built for this call rather than this instance,
                // discards invokeSuspend's result and returns Unit.
                EditBookSuspendLambda lambda = (EditBookSuspendLambda) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                EditBookSuspendLambda lambda = (EditBookSuspendLambda) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                EditBookSuspendLambda lambda = (EditBookSuspendLambda) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        ScrollEvent scrollEvent = ScrollEvent.DEFAULT;
        Unit unit = Unit.INSTANCE;
        EditBookPresenter presenter = this.presenter;
        switch (caseIndex) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                presenter.getViewState().showProgress();
                EventBus eventBus = presenter.getEventBus();
                boolean z = this.addBook;
                // true posts BookStateEvent and false posts BookClosedEvent; both carry the same
                // presenter book.
                eventBus.post(z ?
                        new BookStateEvent(presenter.book) :
                        new BookClosedEvent(presenter.book));
                if (z) {
                    presenter.getAnalytics().logEvent(AnalyticsEvent.ADD_BOOK);
                }
                // Posted on every case 0 or 1 run, whether or not a book was added, and before
                // routerExit.
                presenter.getEventBus().post(scrollEvent);
                presenter.getViewState().routerExit();
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                presenter.getViewState().showProgress();
                EventBus eventBus = presenter.getEventBus();
                boolean z = this.addBook;
                eventBus.post(z ?
                        new BookStateEvent(presenter.book) :
                        new BookClosedEvent(presenter.book));
                if (z) {
                    presenter.getAnalytics().logEvent(AnalyticsEvent.ADD_BOOK);
                }
                presenter.getEventBus().post(scrollEvent);
                presenter.getViewState().routerExit();
                return unit;
            }
            default: {
                boolean z = this.addBook;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                // For example, invoking with Boolean.TRUE sets enabled to true and returns Unit
                // without touching the view state.
                presenter.enabled = z;
                return unit;
            }
        }
    }
}
