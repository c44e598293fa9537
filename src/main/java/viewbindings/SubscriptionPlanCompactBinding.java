package viewbindings;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_subscription_content; built by showSubscriptionContentDialog. The subscribe
 * button carries the offer, the dialog text its header.
 */
public final class SubscriptionPlanCompactBinding implements ViewBinding {

    public final View root;
    public final View buttonClose;
    public final View textViewOfferButton;
    public final View textViewOfferHeader;

    public SubscriptionPlanCompactBinding(View root, View buttonClose, View buttonSubscribe, View textViewDialogText) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.textViewOfferButton = buttonSubscribe;
        this.textViewOfferHeader = textViewDialogText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
