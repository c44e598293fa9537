/*
 * Holds a subscription header item's image and title with its ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_subscription_header; built by the item that inflates it.
 */
public final class SubscriptionHeaderBinding implements ViewBinding {

    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final ConstraintLayout root;

    /**
     * Here the root comes last, not first as in the other bindings. Each parameter has its own
     * type, so a misordered call fails to compile.
     */
    public SubscriptionHeaderBinding(AppCompatImageView image, AppCompatTextView title, ConstraintLayout root) {
        this.image = image;
        this.title = title;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
