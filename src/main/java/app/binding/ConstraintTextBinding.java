/*
 * Pairs a ConstraintLayout root with one text view inside it. Nothing is looked up or checked: the
 * caller supplies both views, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView textView;

    public ConstraintTextBinding(final ConstraintLayout root,
                                 final AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
