/*
 * Holds one row with a checkbox and a title in a ConstraintLayout. The constructor stores the
 * views as given, and getRoot returns root, which is a separate field from layoutRoot even though
 * both are ConstraintLayouts.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_world_feature_visibility.
 */
public final class WorldFeatureVisibilityBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatCheckBox checkbox;

    public final ConstraintLayout layoutRoot;

    public final AppCompatTextView title;

    public WorldFeatureVisibilityBinding(ConstraintLayout root, AppCompatCheckBox checkbox, ConstraintLayout layoutRoot, AppCompatTextView title) {
        this.root = root;
        this.checkbox = checkbox;
        this.layoutRoot = layoutRoot;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
