/*
 * One coroutine body serves two presenters, chosen by kind. Kind 0 holds a saved Note and
 * refreshes a NotesPresenter. Kind 1 receives an Exception and reports it through an
 * EditSceneContainerPresenter. invoke calls create to build a fresh instance bound to the given
 * continuation, then calls invokeSuspend on it directly with Unit, so the body runs to the end
 * without suspending and invoke returns Unit. value carries the Note for kind 0 and the Exception
 * for kind 1.
 */
package notes;

import app.event.ReloadEvent;
import app.event.ScrollEvent;

import com.qualeren.app.global.presentation.BasePresenter;
import com.qualeren.app.presentation.book.notes.NotesPresenter;
import com.qualeren.app.presentation.book.scenes.edit.EditSceneContainerPresenter;
import com.qualeren.domain.model.Note;
import com.qualeren.domain.model.enums.MediaType;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.jvm.functions.Function2;

public final class NoteSaveAction extends SuspendLambda implements Function2 {
    public final BasePresenter presenter;
    /**
     * The constructors set 0 or 1, and every switch below sends any non-zero value down the kind 1
     * path.
     */
    public final int kind;
    public Object value;

    public NoteSaveAction(Note note, NotesPresenter notesPresenter, hr.Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.value = note;
        this.presenter = notesPresenter;
    }

    /**
     * value stays null here; create copies its argument into value on the new instance.
     */
    public NoteSaveAction(EditSceneContainerPresenter editSceneContainerPresenter, hr.Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.presenter = editSceneContainerPresenter;
    }

    @Override
    public final hr.Continuation create(Object obj, hr.Continuation continuation) {
        switch (this.kind) {
            case 0: {
                return new NoteSaveAction((Note) this.value, (NotesPresenter) this.presenter, continuation);
            }
        }
        NoteSaveAction action = new NoteSaveAction((EditSceneContainerPresenter) this.presenter, continuation);
        action.value = obj;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.kind) {
            case 0: {
                // Kind 0 casts the argument to Unit, and create then discards it.
                NoteSaveAction action = (NoteSaveAction) this.create((Unit) value, (hr.Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
        }
        NoteSaveAction action = (NoteSaveAction) this.create((Exception) value, (hr.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                NotesPresenter notesPresenter = (NotesPresenter) this.presenter;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.kotlin.ResultKt.throwOnFailure(result);
                // A text note clears the search query before the query is pushed to the view.
                // Other media types keep the current query.
                if (((Note) this.value).getType() == MediaType.TEXT) {
                    notesPresenter.query = "";
                }
                notesPresenter.getViewState().setNoteFlag(notesPresenter.query, true);
                notesPresenter.selectedTag = null;
                notesPresenter.selectionMode = false;
                notesPresenter.getViewState().start();
                // The pager is marked loading before ReloadEvent is sent, and ScrollEvent follows
                // the reload request.
                notesPresenter.pager.setLoading(true);
                notesPresenter.getEvents().send(new ReloadEvent());
                notesPresenter.getEvents().send(ScrollEvent.INSTANCE);
                return unit;
            }
        }
        // This cast holds only because invoke casts its argument to Exception before create stores
        // it in value.
        Exception error = (Exception) this.value;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.kotlin.ResultKt.throwOnFailure(result);
        EditSceneContainerPresenter editSceneContainerPresenter = (EditSceneContainerPresenter) this.presenter;
        editSceneContainerPresenter.getViewState().hideLoading();
        editSceneContainerPresenter.handleError(error);
        editSceneContainerPresenter.getViewState().showEmptyState();
        return unit;
    }
}
