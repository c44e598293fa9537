/*
 * Suspending block with four variants, each making one call on the SubscriptionsPresenter's view
 * state: variant 0 shows the in-app gallery, 1 and 3 show progress, and 2 hides it. invoke makes a
 * fresh copy through create and runs it immediately with Unit, so the body runs without suspending
 * and returns Unit. The view state is cast to SubscriptionsView on each call.
 */
package app.subscriptions2;

import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PresenterNotifyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Any index outside 0 to 2 behaves as 3, which create stores explicitly.
     */
    public final int caseIndex;
    public final SubscriptionsPresenter presenter;

    /**
     * Arity 2 covers the argument and continuation that invoke passes on.
     */
    public PresenterNotifyAction(SubscriptionsPresenter presenter, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.presenter = presenter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is dropped; only the presenter and the completion carry over.
        switch (caseIndex) {
            case 0:
                return new PresenterNotifyAction(this.presenter, continuation, 0);
            case 1:
                return new PresenterNotifyAction(this.presenter, continuation, 1);
            case 2:
                return new PresenterNotifyAction(this.presenter, continuation, 2);
            default:
                return new PresenterNotifyAction(this.presenter, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 and 1 expect an Exception as the first argument, and 2 and 3 a
        // CoroutineScope; anything else fails its cast.
        switch (caseIndex) {
            case 0:
                return ((PresenterNotifyAction) create((Exception) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PresenterNotifyAction) create((Exception) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PresenterNotifyAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PresenterNotifyAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed Result is rethrown before the view is touched.
                ResultKt.throwOnFailure(obj);
                ((SubscriptionsView) this.presenter.getViewState()).showNowInAppGallery();
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((SubscriptionsView) this.presenter.getViewState()).showProgress();
                return Unit.INSTANCE;
            case 2:
                // When the view state is SubscriptionsViewState, hideProgress shares PROGRESS_TAG
                // with showProgress, so it replaces a queued show.
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((SubscriptionsView) this.presenter.getViewState()).hideProgress();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Same call as variant 1, reached by caseIndex 3 or any unmatched index.
                ResultKt.throwOnFailure(obj);
                ((SubscriptionsView) this.presenter.getViewState()).showProgress();
                return Unit.INSTANCE;
        }
    }
}
