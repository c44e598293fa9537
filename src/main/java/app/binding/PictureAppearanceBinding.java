/*
 * Holds a picture appearance item's icon, indicator image and name text, with the LinearLayout
 * root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_picture_appearance; built by the item that inflates it.
 */
public final class PictureAppearanceBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatImageView icon;
    public final AppCompatImageView indicator;
    public final AppCompatTextView name;

    /**
     * The icon and the indicator are both AppCompatImageView, so only parameter order keeps them
     * apart. No lookups or checks happen here.
     */
    public PictureAppearanceBinding(LinearLayout root, AppCompatImageView icon, AppCompatImageView indicator, AppCompatTextView name) {
        this.root = root;
        this.icon = icon;
        this.indicator = indicator;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
