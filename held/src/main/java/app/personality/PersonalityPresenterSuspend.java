/*
 * Kotlin suspend lambda taking two arguments that runs one of three event sequences on an
 * EditPersonalityPresenter, chosen by mode. A caller passes a Unit and a continuation to invoke.
 * invoke makes a fresh copy through create, then runs invokeSuspend on that copy. Every sequence
 * calls refresh and then posts ScrollEvent. Modes 1 and 2 first post OpenEvent. No branch
 * suspends, so each call completes at once with Unit.
 */
package app.personality;

import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter;

import app.event.OpenEvent;
import app.event.ScrollEvent;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PersonalityPresenterSuspend extends SuspendLambda implements Function2 {
    // Selects which event handler of the presenter this lambda runs
    public final int mode;
    public final EditPersonalityPresenter presenter;

    public PersonalityPresenterSuspend(EditPersonalityPresenter editPersonalityPresenter, Continuation continuation2, int mode) {
        super(2, continuation2);
        this.mode = mode;
        this.presenter = editPersonalityPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The copy keeps the same presenter and mode, which lets each invocation run on its own
        // instance. Modes 0 and 1 map to themselves, and any other value becomes 2.
        switch (this.mode) {
            case 0:
                return new PersonalityPresenterSuspend(this.presenter, continuation2, 0);
            case 1:
                return new PersonalityPresenterSuspend(this.presenter, continuation2, 1);
            default:
                return new PersonalityPresenterSuspend(this.presenter, continuation2, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Unit or null, or the cast throws. Its value is otherwise
        // ignored, because the copy is always resumed with Unit.INSTANCE.
        return ((PersonalityPresenterSuspend) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure result, its exception is rethrown here before any
        // presenter call.
        kotlin.ResultKt.throwOnFailure(obj);
        EditPersonalityPresenter editPersonalityPresenter = this.presenter;
        switch (this.mode) {
            // Mode 0 refreshes and scrolls without posting OpenEvent.
            case 0:
                editPersonalityPresenter.refresh();
                editPersonalityPresenter.getEventBus().post(ScrollEvent.INSTANCE);
                return Unit.INSTANCE;
            // OpenEvent is posted before refresh, so subscribers see the open request before the
            // list is rebuilt and the scroll follows.
            case 1:
                editPersonalityPresenter.getEventBus().post(OpenEvent.INSTANCE);
                editPersonalityPresenter.refresh();
                editPersonalityPresenter.getEventBus().post(ScrollEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                editPersonalityPresenter.getEventBus().post(OpenEvent.INSTANCE);
                editPersonalityPresenter.refresh();
                editPersonalityPresenter.getEventBus().post(ScrollEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
