/*
 * Runs a suspend block for the manage-groups presenter that posts a RetryEvent and then a
 * ScrollEvent on the presenter's event bus. The index selects a branch, but all three branches do
 * the same work. create and invoke carry the index and presenter over to each new instance. invoke
 * is the Function2 entry point: it builds a fresh instance bound to the given continuation and
 * runs its body at once with Unit, returning Unit.
 */
package library.groups;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.event.RetryEvent;
import app.event.ScrollEvent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.qualeren.app.presentation.library.group.ManageGroupsPresenter;

public final class ManageGroupsCoroutine extends SuspendLambda implements Function2 {
    /**
     * Branch selector; 0, 1 and any other value lead to the same steps.
     */
    public final int index;
    public final ManageGroupsPresenter presenter;


    public ManageGroupsCoroutine(ManageGroupsPresenter manageGroupsPresenter, Continuation continuation, int index) {
        // Arity 2 matches Function2, which takes a receiver argument and a continuation.
        super(2, continuation);
        this.index = index;
        this.presenter =manageGroupsPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (index){
            case 0:
            return new ManageGroupsCoroutine(this.presenter, continuation, 0);
            case 1:
            return new ManageGroupsCoroutine(this.presenter, continuation, 1);
            default:
            return new ManageGroupsCoroutine(this.presenter, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (index){
            case 0:
            ((ManageGroupsCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
            case 1:
            ((ManageGroupsCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
            default:
            ((ManageGroupsCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (index){
            case 0:
                {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                // Retry is posted before scroll, so subscribers see them in that order; the block
                // never returns COROUTINE_SUSPENDED, so it finishes within one call.
                this.presenter.getEventBus().post(RetryEvent.INSTANCE);
                this.presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return Unit.INSTANCE;
                }
            case 1:
                {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                this.presenter.getEventBus().post(RetryEvent.INSTANCE);
                this.presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return Unit.INSTANCE;
                }
            default:
                {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                this.presenter.getEventBus().post(RetryEvent.INSTANCE);
                this.presenter.getEventBus().post(ScrollEvent.INSTANCE);
                return Unit.INSTANCE;
                }
        }
    }
}
