/*
 * Holds a FrameLayout root and one text view; the constructor stores both, and getRoot returns the
 * frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_note_date; built by the item that inflates it.
 */
public final class ItemNoteDateBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatTextView textViewName;

    /**
     * Stores the two views as given, with no null checks.
     */
    public ItemNoteDateBinding(FrameLayout root, AppCompatTextView textViewName) {
        this.root = root;
        this.textViewName = textViewName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
