/*
 * Holds a simple text item's icon, its text and a LinearLayout content view, under a FrameLayout
 * root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_simple_text.
 */
public final class SimpleTextBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageView icon;

    public final LinearLayout mainContent;

    public final AppCompatTextView textView;

    /**
     * Stores the references as given. Every parameter has a distinct type, so a misplaced argument
     * fails to compile.
     */
    public SimpleTextBinding(FrameLayout root, ImageView icon, LinearLayout mainContent, AppCompatTextView textView) {
        this.root = root;
        this.icon = icon;
        this.mainContent = mainContent;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
