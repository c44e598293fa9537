/*
 * Runs one of three presenter refresh sequences as a Kotlin suspend lambda, chosen by the index
 * fixed at construction. A caller invokes it with a Unit value and a continuation; invoke builds a
 * fresh copy through create and runs its body at once, and the body never suspends. Index 0
 * refreshes the presenter and then posts ScrollEvent on its event bus; every other index first
 * posts DeleteEvent, then refreshes and posts ScrollEvent.
 */
package app.appearance;

import app.event.DeleteEvent;
import app.event.ScrollEvent;

import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class EditAppearanceSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final int index;
    public final EditAppearancePresenter presenter;

    public EditAppearanceSuspend(EditAppearancePresenter editAppearancePresenter, kotlin.coroutines.Continuation continuation, int i) {
        // Arity 2 matches the two arguments of Function2: the Unit input and the continuation.
        super(2, continuation);
        this.index = i;
        this.presenter = editAppearancePresenter;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Any index other than 0 or 1 becomes 2, which runs the same body as index 1 in
        // invokeSuspend.
        switch (this.index) {
            case 0:
                return new EditAppearanceSuspend(this.presenter, continuation, 0);
            case 1:
                return new EditAppearanceSuspend(this.presenter, continuation, 1);
            default:
                return new EditAppearanceSuspend(this.presenter, continuation, 2);
        }
    }

    public final Object invoke(Object obj, Object obj2) {
        Unit unit = (Unit) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        // The fresh copy carries the caller's continuation; the body runs on that copy, not on
        // this instance.
        EditAppearanceSuspend suspendLambda = (EditAppearanceSuspend) create(unit, continuation);
        Unit unit2 = Unit.INSTANCE;
        suspendLambda.invokeSuspend(unit2);
        return unit2;
    }

    public final Object invokeSuspend(Object obj) {
        DeleteEvent deleteEvent = DeleteEvent.INSTANCE;
        Unit unit = Unit.INSTANCE;
        ScrollEvent scrollEvent = ScrollEvent.INSTANCE;
        EditAppearancePresenter editAppearancePresenter = this.presenter;
        int i = this.index;
        switch (i) {
            case 0:
                ir.a_2 coroutineSingletons = ir.a_2.COROUTINE_SUSPENDED;
                // Rethrows the exception if the resumed value is a failed Result, so a failure
                // stops the sequence before refresh is called.
                kotlin.ResultKt.throwOnFailure(obj);
                editAppearancePresenter.refresh();
                editAppearancePresenter.getEventBus().post(scrollEvent);
                break;
            case 1:
                ir.a_2 coroutineSingletons2 = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                editAppearancePresenter.getEventBus().post(deleteEvent);
                editAppearancePresenter.refresh();
                editAppearancePresenter.getEventBus().post(scrollEvent);
                break;
            default:
                ir.a_2 coroutineSingletons3 = ir.a_2.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                editAppearancePresenter.getEventBus().post(deleteEvent);
                editAppearancePresenter.refresh();
                editAppearancePresenter.getEventBus().post(scrollEvent);
                break;
        }
        return unit;
    }
}
