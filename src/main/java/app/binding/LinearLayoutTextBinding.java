/*
 * Pairs a LinearLayout root with a single text view. The caller passes both views in, nothing is
 * verified, and getRoot returns the linear layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutTextBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatTextView textView;

    public LinearLayoutTextBinding(final LinearLayout root,
                                   final AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
