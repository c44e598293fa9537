package notes;

import app.event.MenuEvent;
import app.event.ScrollEvent;

import com.qualeren.app.presentation.book.notes.NotesPresenter;

import dr.y_2;

import qr.n_2;

/**
 * Suspend lambda with three variants chosen by caseIndex. Each resets NotesPresenter state and
 * returns unit without suspending.
 */
public final class NotesStateUpdate extends jr.j_2 implements n_2 {
    public final int caseIndex;
    public final NotesPresenter presenter;

    public NotesStateUpdate(NotesPresenter presenter, hr.c_2 continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.presenter = presenter;
    }

    @Override
    public final hr.c_2 create(Object value, hr.c_2 continuation) {
        // The copy keeps caseIndex so it runs the same branch. The incoming value is not stored,
        // because no branch reads it.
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
        y_2 input = (y_2) value;
        hr.c_2 completion = (hr.c_2) continuation;
        // All branches do the same thing: build a fresh copy and run it at once. No branch
        // suspends, so unit is returned directly.
        switch (caseIndex) {
            case 0: {
                NotesStateUpdate update = (NotesStateUpdate) create(input, completion);
                y_2 unit = y_2.a;
                update.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                NotesStateUpdate update = (NotesStateUpdate) create(input, completion);
                y_2 unit = y_2.a;
                update.invokeSuspend(unit);
                return unit;
            }
            default: {
                NotesStateUpdate update = (NotesStateUpdate) create(input, completion);
                y_2 unit = y_2.a;
                update.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        ir.a_2 suspended = ir.a_2.COROUTINE_SUSPENDED;
        y_2 unit = y_2.a;
        ScrollEvent scrollEvent = ScrollEvent.INSTANCE;
        NotesPresenter presenter = this.presenter;
        // Branch 0 restarts the view and reopens the menu. Branch 1 also leaves selection mode and
        // clears selected notes. Branch 2 resets allLoaded and the selection, but does not restart
        // the view or send MenuEvent.
        switch (caseIndex) {
            case 0:
                com.bumptech.glide.d_2.K(obj);
                presenter.getViewState().start();
                // Loading is switched off before any event is sent, so the scroll event follows
                // the reset.
                presenter.pager.setLoading(false);
                presenter.getEvents().send(MenuEvent.INSTANCE);
                presenter.getEvents().send(scrollEvent);
                return unit;
            case 1:
                com.bumptech.glide.d_2.K(obj);
                presenter.selectionMode = false;
                presenter.selectedNotes.clear();
                presenter.getViewState().start();
                presenter.pager.setLoading(false);
                presenter.getEvents().send(MenuEvent.INSTANCE);
                presenter.getEvents().send(scrollEvent);
                return unit;
            // Every caseIndex other than 0 and 1 lands here, not only 2.
            default:
                com.bumptech.glide.d_2.K(obj);
                presenter.allLoaded = false;
                presenter.selectedNotes.clear();
                presenter.selectionMode = false;
                presenter.pager.setLoading(false);
                presenter.getEvents().send(scrollEvent);
                return unit;
        }
    }
}
