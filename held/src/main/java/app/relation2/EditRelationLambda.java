/*
 * Suspend lambda whose two variants do the same work: they call showProgress and then
 * showEmptyState on the presenter's view state. invoke builds a fresh copy through create and runs
 * its body at once with Unit, so the body never suspends and the call returns Unit. The Unit
 * argument is ignored because create does not keep it.
 */
package app.relation2;

import com.bumptech.glide.d_2;
import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class EditRelationLambda extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend. create maps 0 to 0 and every other
     * value to 1, and both branches do the same thing.
     */
    public final int variant;
    public final EditRelationPresenter presenter;

    public EditRelationLambda(EditRelationPresenter editRelationPresenter, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.presenter = editRelationPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (variant) {
            case 0: return new EditRelationLambda(presenter, continuation, 0);
            default: return new EditRelationLambda(presenter, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: EditRelationLambda downloadLambda = (EditRelationLambda) create((Unit) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                downloadLambda.invokeSuspend(unit);
                return unit;
            default: EditRelationLambda completionLambda = (EditRelationLambda) create((Unit) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                completionLambda.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        EditRelationPresenter presenter = this.presenter;
        switch (this.variant) {
            case 0:
                // Rethrows only when obj holds a failed Result; invoke always passes Unit, so on
                // that path it returns normally.
                kotlin.ResultKt.throwOnFailure(obj);
                // The view state is fetched before each of the two calls rather than kept, so each
                // call goes to whatever getViewState returns at that moment.
                EditRelationView viewState = presenter.getViewState();
                viewState.showProgress();
                EditRelationView viewState2 = presenter.getViewState();
                viewState2.showEmptyState();
                return unit;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                EditRelationView viewState3 = presenter.getViewState();
                viewState3.showProgress();
                EditRelationView viewState4 = presenter.getViewState();
                viewState4.showEmptyState();
                return unit;
        }
    }
}
