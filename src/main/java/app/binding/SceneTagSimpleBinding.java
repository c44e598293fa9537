/*
 * Holds a simple scene tag item's icon, indicator and name views, with the ConstraintLayout root
 * that getRoot returns.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_scene_tag_simple; built by the item that inflates it.
 */
public final class SceneTagSimpleBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView imageViewIcon;
    public final AppCompatImageView imageViewIndicator;
    public final AppCompatTextView textViewName;

    /**
     * No lookup or validation happens here, so the caller must find each view first. Because icon
     * and indicator are both AppCompatImageView, passing them swapped compiles but puts each image
     * in the other's place.
     */
    public SceneTagSimpleBinding(ConstraintLayout root, AppCompatImageView imageViewIcon, AppCompatImageView imageViewIndicator, AppCompatTextView textViewName) {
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
