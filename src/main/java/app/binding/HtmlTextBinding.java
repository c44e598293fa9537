/*
 * Pairs a FrameLayout root with a view that renders HTML text. The caller supplies both, nothing
 * is looked up, and getRoot returns the frame layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import androidx.viewbinding.ViewBinding;

public final class HtmlTextBinding implements ViewBinding {

    public final FrameLayout root;

    public final HtmlTextView htmlTextView;

    public HtmlTextBinding(final FrameLayout root,
                           final HtmlTextView htmlTextView) {
        this.root = root;
        this.htmlTextView = htmlTextView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
