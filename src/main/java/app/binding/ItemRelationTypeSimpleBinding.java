/*
 * Holds a row shaped like the legend row, but with AppCompat image views and a second selection
 * indicator in place of the check image. All fields are set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_relation_type_simple; built by the item that inflates it.
 */
public final class ItemRelationTypeSimpleBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatImageView imageViewIndicator;
    /**
     * Second indicator image; the binding never changes its state, so callers handle selection
     * display.
     */
    public final AppCompatImageView imageViewSelectionIndicator;
    public final LinearLayout layoutMainContent;
    public final AppCompatTextView textViewName;

    /**
     * Both image parameters are AppCompatImageView and sit next to each other, so a swapped call
     * still compiles; keep the order.
     */
    public ItemRelationTypeSimpleBinding(FrameLayout root, AppCompatImageView imageViewIndicator, AppCompatImageView imageViewSelectionIndicator, LinearLayout layoutMainContent, AppCompatTextView textViewName) {
        this.root = root;
        this.imageViewIndicator = imageViewIndicator;
        this.imageViewSelectionIndicator = imageViewSelectionIndicator;
        this.layoutMainContent = layoutMainContent;
        this.textViewName = textViewName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
