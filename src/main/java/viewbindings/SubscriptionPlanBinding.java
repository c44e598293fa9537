package viewbindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_show_ad; built by showAdDialog. The subscribe button carries the offer, the
 * dialog text its header.
 */
public final class SubscriptionPlanBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatImageView buttonClose;
    public final AppCompatTextView textViewOfferButton;
    public final FrameLayout buttonWatchAd;
    public final AppCompatTextView textViewOfferHeader;

    public SubscriptionPlanBinding(LinearLayout root, AppCompatImageView buttonClose, AppCompatTextView buttonSubscribe, FrameLayout buttonWatchAd, AppCompatTextView textViewDialogText) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.textViewOfferButton = buttonSubscribe;
        this.buttonWatchAd = buttonWatchAd;
        this.textViewOfferHeader = textViewDialogText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
