/*
 * Minimal binding: a LinearLayout root and the one text view it shows, both set once by the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_list_element; built by the item that inflates it.
 */
public final class ItemListElementBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatTextView textViewValue;

    public ItemListElementBinding(LinearLayout root, AppCompatTextView textViewValue) {
        this.root = root;
        this.textViewValue = textViewValue;
    }

    /**
     * Returns the LinearLayout root typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
