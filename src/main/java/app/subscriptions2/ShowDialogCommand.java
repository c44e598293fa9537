/*
 * Moxy view command that replays a purchase dialog: mode 0 calls showDialogPurchased and other
 * modes call showDialogRestored, each with the stored PurchaseDetails. Its tag is chosen in the
 * constructor, and it is queued under AddToEndSingleStrategy.
 */
package app.subscriptions2;

import app.billing.PurchaseDetails;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class ShowDialogCommand extends ViewCommand {
    public final int mode;
    public final PurchaseDetails dialogData;

    public ShowDialogCommand(PurchaseDetails purchaseDetails, int i) {
        // Mode 1 is tagged showDialogRestored; SubscriptionsViewState passes 1 for restored and 0
        // for purchased.
        super(i == 1 ? "showDialogRestored" : "showDialogPurchased", AddToEndSingleStrategy.class);
        this.mode = i;
        this.dialogData = purchaseDetails;
    }

    @Override // moxy.viewstate.ViewCommand
    public final void apply(MvpView view) {
        switch (this.mode) {
            case 0:
                ((SubscriptionsView) view).showDialogPurchased(this.dialogData);
                return;
            default:
                ((SubscriptionsView) view).showDialogRestored(this.dialogData);
                return;
        }
    }
}
