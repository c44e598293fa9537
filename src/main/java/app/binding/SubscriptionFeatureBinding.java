/*
 * Holds a subscription feature item's image, title and subtitle, with the ConstraintLayout root
 * that getRoot returns.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_subscription_feature; built by the item that inflates it.
 */
public final class SubscriptionFeatureBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * The parameters take subtitle before title. Both are AppCompatTextView, so reversing them
     * compiles but swaps the two texts. No lookup happens here.
     */
    public SubscriptionFeatureBinding(ConstraintLayout root, AppCompatImageView image, AppCompatTextView subtitle, AppCompatTextView title) {
        this.root = root;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
