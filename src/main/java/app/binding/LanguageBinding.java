/*
 * Binds a language row: a LinearLayout root, an indicator image and a name text view. All are
 * stored once by the constructor and exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_language; built by the item that inflates it.
 */
public final class LanguageBinding implements ViewBinding {

    public final LinearLayout root;
    /**
     * Indicator image; the binding never changes its state.
     */
    public final AppCompatImageView imageViewIndicator;
    public final AppCompatTextView textViewName;

    /**
     * Stores the three views as given.
     */
    public LanguageBinding(LinearLayout root, AppCompatImageView imageViewIndicator, AppCompatTextView textViewName) {
        this.root = root;
        this.imageViewIndicator = imageViewIndicator;
        this.textViewName = textViewName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
