/*
 * Coroutine body that acts on a presenter's view state: index 0 populates the legend, and index 1
 * or any other value calls routerExit. invoke uses create to build a fresh copy bound to the given
 * continuation, then runs invokeSuspend on that copy once with Unit. invokeSuspend rethrows a
 * failed resume result before it touches the view. Every copy that create makes keeps the same
 * presenter and action.
 */
package app.presentation.relationscheme;

import com.bumptech.glide.d_2;
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RelationSchemeSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Chooses the action. create keeps 0 and 1 as they are and turns any other value into 2, which
     * behaves like 1.
     */
    public final int switchIndex;
    public final RelationSchemePresenter presenter;

    public RelationSchemeSuspendLambda(RelationSchemePresenter relationSchemePresenter, Continuation continuation, int n) {
        // Arity 2 matches the (scope, continuation) pair that invoke takes.
        super(2, continuation);
        this.switchIndex = n;
        this.presenter = relationSchemePresenter;
    }

    @Override
    public Continuation create(Object object, Continuation continuation) {
        switch (this.switchIndex) {
            case 0: {
                return new RelationSchemeSuspendLambda(this.presenter, continuation, 0);
            }
            case 1: {
                return new RelationSchemeSuspendLambda(this.presenter, continuation, 1);
            }
            default: {
                return new RelationSchemeSuspendLambda(this.presenter, continuation, 2);
            }
        }
    }

    @Override
    public Object invoke(Object object, Object object2) {
        int index = this.switchIndex;
        CoroutineScope scope = (CoroutineScope) object;
        Continuation continuation = (Continuation) object2;
        switch (index) {
            case 0: {
                RelationSchemeSuspendLambda lambda = (RelationSchemeSuspendLambda) this.create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend never suspends here and always returns Unit, so returning Unit
                // directly gives the caller the same value.
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                RelationSchemeSuspendLambda lambda = (RelationSchemeSuspendLambda) this.create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                RelationSchemeSuspendLambda lambda = (RelationSchemeSuspendLambda) this.create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.switchIndex) {
            case 0: {
                // Throws if the coroutine was resumed with a failure, so the view is only called
                // after a successful resume.
                kotlin.ResultKt.throwOnFailure(object);
                ((RelationSchemeView) this.presenter.getViewState()).populateLegend();
                return unit;
            }
            case 1: {
                kotlin.ResultKt.throwOnFailure(object);
                ((RelationSchemeView) this.presenter.getViewState()).routerExit();
                return unit;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(object);
                ((RelationSchemeView) this.presenter.getViewState()).routerExit();
                return unit;
            }
        }
    }
}
