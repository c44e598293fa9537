/*
 * Pairs a name text view with a value text view inside a LinearLayout root, so one appearance
 * entry shows as a name and its value. getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_appearance; built by the item that inflates it.
 */
public final class AppearanceBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatTextView textViewName;
    public final AppCompatTextView textViewValue;

    /**
     * No lookups happen here; the caller must find the views and pass them in this order.
     */
    public AppearanceBinding(LinearLayout root, AppCompatTextView textViewName, AppCompatTextView textViewValue) {
        this.root = root;
        this.textViewName = textViewName;
        this.textViewValue = textViewValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
