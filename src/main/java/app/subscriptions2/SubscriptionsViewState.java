/*
 * Moxy view state for SubscriptionsView that records each call it implements here as a command and
 * forwards it to the attached views. Each method follows one order: build the command, let
 * viewCommands.beforeApply queue it under its strategy, stop if no view is attached, otherwise
 * call every view and then afterApply. Commands queued while no view is attached can be replayed
 * when one attaches, as their strategy allows.
 */
package app.subscriptions2;

import app.billing.PurchaseDetails;
import app.commands.RouterViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import pictureedit.StateCommand;

public final class SubscriptionsViewState extends MvpViewState<SubscriptionsView> implements SubscriptionsView {

    @Override
    public final void showEmptyState() {
        // OneExecutionStateStrategy applies the routerExit command once and then drops it, so a
        // later attach does not replay it.
        StateCommand command = new StateCommand(4, OneExecutionStateStrategy.class, "routerExit");
        this.viewCommands.beforeApply(command);
        // With no view attached the command stays queued and afterApply is skipped.
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView subscriptionsView : this.views) {
            subscriptionsView.showEmptyState();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showDialogRestored(PurchaseDetails purchaseDetails) {
        // Mode 1 ties the replayed command to showDialogRestored.
        ShowDialogCommand command = new ShowDialogCommand(purchaseDetails, 1);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView subscriptionsView : this.views) {
            subscriptionsView.showDialogRestored(purchaseDetails);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // showProgress and hideProgress share PROGRESS_TAG under AddToEndSingleTagStrategy, so
        // only the newest stays queued: show then hide leaves just the hide.
        StateCommand command = new StateCommand(3, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView subscriptionsView : this.views) {
            subscriptionsView.showProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        StateCommand command = new StateCommand(6, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView subscriptionsView : this.views) {
            subscriptionsView.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        // The command keeps the FragmentScreen so showBookCover can be replayed with the same
        // screen.
        RouterViewCommand command = new RouterViewCommand(item, 18);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView subscriptionsView : this.views) {
            subscriptionsView.showBookCover(item);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showNowInAppGallery() {
        // Tagged showNowInAppGallery and queued under AddToEndSingleStrategy, so it is kept for
        // views that attach later.
        StateCommand command = new StateCommand(5, AddToEndSingleStrategy.class, "showNowInAppGallery");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView subscriptionsView : this.views) {
            subscriptionsView.showNowInAppGallery();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showDialogPurchased(PurchaseDetails purchaseDetails) {
        // Mode 0 makes the command's apply call showDialogPurchased, matching the direct call
        // below.
        ShowDialogCommand command = new ShowDialogCommand(purchaseDetails, 0);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView subscriptionsView : this.views) {
            subscriptionsView.showDialogPurchased(purchaseDetails);
        }
        this.viewCommands.afterApply(command);
    }
}
