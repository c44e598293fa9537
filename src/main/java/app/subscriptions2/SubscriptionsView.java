/*
 * View contract that adds purchase and restore dialogs, an in-app gallery call and a progress
 * show/hide pair to PresenterView.
 */
package app.subscriptions2;

import app.book.support.PresenterView;
import app.billing.PurchaseDetails;

public interface SubscriptionsView extends PresenterView {
    void showDialogPurchased(PurchaseDetails purchaseDetails);

    void showDialogRestored(PurchaseDetails purchaseDetails);

    void showNowInAppGallery();

    void showProgress();

    void hideProgress();
}
