/*
 * Pairs a FrameLayout root with one text view. Both come from the caller unchecked, and getRoot
 * returns the frame so that callers can attach the whole layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutTextBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatTextView textView;

    public FrameLayoutTextBinding(final FrameLayout root,
                                  final AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
