/*
 * Holds one tag filter item's icon, indicator and name views with its LinearLayout root, so the
 * code that shows the filter can update them without lookups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_dialog_tag_filter; built by the item that inflates it.
 */
public final class SceneTagFilterBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatImageView imageViewIcon;
    public final AppCompatImageView imageViewIndicator;
    public final AppCompatTextView textViewName;

    /**
     * Stores the references unchecked. The icon and the indicator share a type, so their order
     * matters.
     */
    public SceneTagFilterBinding(LinearLayout root, AppCompatImageView imageViewIcon, AppCompatImageView imageViewIndicator, AppCompatTextView textViewName) {
        this.root = root;
        this.imageViewIcon = imageViewIcon;
        this.imageViewIndicator = imageViewIndicator;
        this.textViewName = textViewName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
