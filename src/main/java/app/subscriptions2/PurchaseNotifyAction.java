/*
 * Suspending block that reports a finished purchase to the SubscriptionsPresenter's view: variant
 * 0 shows progress and then the purchased dialog, and any other variant shows progress and then
 * the restored dialog, both for the same PurchaseDetails. invoke builds a copy through create and
 * runs it at once with Unit.
 */
package app.subscriptions2;

import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter;

import app.billing.PurchaseDetails;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PurchaseNotifyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the purchased path; any other value is stored as 1 by create.
     */
    public final int caseIndex;
    public final SubscriptionsPresenter presenter;
    public final PurchaseDetails purchase;

    public PurchaseNotifyAction(int i, SubscriptionsPresenter subscriptionsPresenter, Continuation continuation, PurchaseDetails purchaseDetails) {
        super(2, continuation);
        this.caseIndex = i;
        this.presenter = subscriptionsPresenter;
        this.purchase = purchaseDetails;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies keep the same PurchaseDetails reference, so the dialog shows what the constructor
        // received.
        switch (this.caseIndex) {
            case 0:
                return new PurchaseNotifyAction(0, this.presenter, continuation, this.purchase);
            default:
                return new PurchaseNotifyAction(1, this.presenter, continuation, this.purchase);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 expects Unit as its first argument and the other variant a CoroutineScope; a
        // mismatch throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return ((PurchaseNotifyAction) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PurchaseNotifyAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Failures are rethrown first; then progress is shown before the dialog, each call
                // on a freshly cast view state.
                ResultKt.throwOnFailure(obj);
                ((SubscriptionsView) this.presenter.getViewState()).showProgress();
                ((SubscriptionsView) this.presenter.getViewState()).showDialogPurchased(this.purchase);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Restore path: same order as above, ending in showDialogRestored.
                ResultKt.throwOnFailure(obj);
                ((SubscriptionsView) this.presenter.getViewState()).showProgress();
                ((SubscriptionsView) this.presenter.getViewState()).showDialogRestored(this.purchase);
                return Unit.INSTANCE;
        }
    }
}
