/*
 * A coroutine body resets NotesPresenter state in one of three ways, picked by caseIndex. invoke
 * builds a fresh instance with the same presenter and case through create, then runs invokeSuspend
 * on it directly, so the body never suspends and Unit is returned. Case 0 restarts the view and
 * refreshes the menu. Case 1 does the same and also leaves selection mode and empties the
 * selection. Any other value clears allLoaded and the selection without restarting the view or
 * sending the menu event.
 */
package notes;

import app.event.MenuEvent;
import app.event.ScrollEvent;

import com.qualeren.app.presentation.book.notes.NotesPresenter;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class NotesStateUpdate extends SuspendLambda implements Function2 {
    /**
     * Only 0 and 1 have their own branches. Every other value, negative ones included, takes the
     * default branch, and create turns such a value into 2.
     */
    public final int caseIndex;
    public final NotesPresenter presenter;

    public NotesStateUpdate(NotesPresenter presenter, hr.Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.presenter = presenter;
    }

    @Override
    public final hr.Continuation create(Object value, hr.Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                return new NotesStateUpdate(this.presenter, continuation, 0);
            case 1:
                return new NotesStateUpdate(this.presenter, continuation, 1);
            default:
                return new NotesStateUpdate(this.presenter, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        int caseIndex = this.caseIndex;
        // Whatever the case, the first argument must be Unit or null, because any other type
        // throws ClassCastException here.
        Unit input = (Unit) value;
        hr.Continuation completion = (hr.Continuation) continuation;
        switch (caseIndex) {
            case 0: {
                NotesStateUpdate update = (NotesStateUpdate) create(input, completion);
                Unit unit = Unit.INSTANCE;
                update.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                NotesStateUpdate update = (NotesStateUpdate) create(input, completion);
                Unit unit = Unit.INSTANCE;
                update.invokeSuspend(unit);
                return unit;
            }
            default: {
                NotesStateUpdate update = (NotesStateUpdate) create(input, completion);
                Unit unit = Unit.INSTANCE;
                update.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        ScrollEvent scrollEvent = ScrollEvent.INSTANCE;
        NotesPresenter presenter = this.presenter;
        // Each branch ends the pager's loading state before it sends any event, and ScrollEvent is
        // always the last event sent.
        switch (caseIndex) {
            case 0:
                com.bumptech.glide.kotlin.ResultKt.throwOnFailure(obj);
                presenter.getViewState().start();
                presenter.pager.setLoading(false);
                presenter.getEvents().send(MenuEvent.INSTANCE);
                presenter.getEvents().send(scrollEvent);
                return unit;
            case 1:
                com.bumptech.glide.kotlin.ResultKt.throwOnFailure(obj);
                presenter.selectionMode = false;
                presenter.selectedNotes.clear();
                presenter.getViewState().start();
                presenter.pager.setLoading(false);
                presenter.getEvents().send(MenuEvent.INSTANCE);
                presenter.getEvents().send(scrollEvent);
                return unit;
            default:
                com.bumptech.glide.kotlin.ResultKt.throwOnFailure(obj);
                presenter.allLoaded = false;
                presenter.selectedNotes.clear();
                presenter.selectionMode = false;
                presenter.pager.setLoading(false);
                presenter.getEvents().send(scrollEvent);
                return unit;
        }
    }
}
