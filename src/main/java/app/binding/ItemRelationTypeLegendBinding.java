/*
 * Holds a legend row's frame root, a linear content layout, the name text, an indicator image and
 * a check image. The two images are plain ImageView rather than the AppCompat type used elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_relation_type_legend; built by the item that inflates it.
 */
public final class ItemRelationTypeLegendBinding implements ViewBinding {

    public final FrameLayout root;
    /**
     * Check image; callers decide when it is visible.
     */
    public final ImageView check;
    public final ImageView imageViewIndicator;
    public final LinearLayout layoutMainContent;
    public final AppCompatTextView textViewName;

    /**
     * The two ImageView parameters come first and are interchangeable to the compiler, so keep
     * their order.
     */
    public ItemRelationTypeLegendBinding(FrameLayout root, ImageView check, ImageView imageViewIndicator, LinearLayout layoutMainContent, AppCompatTextView textViewName) {
        this.root = root;
        this.check = check;
        this.imageViewIndicator = imageViewIndicator;
        this.layoutMainContent = layoutMainContent;
        this.textViewName = textViewName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
