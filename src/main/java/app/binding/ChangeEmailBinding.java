/*
 * Holds the change-email screen's views: two email fields, a save button, a content layout and the
 * toolbar's own binding, all under a FrameLayout root. Each field is final and set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_change_email (built by ef.ChangeEmailBindingInflater).
 */
public final class ChangeEmailBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatTextView buttonSave;

    /**
     * This is a separate field from root, though both are FrameLayouts; getRoot returns root, not
     * this one.
     */
    public final FrameLayout rootLayout;

    public final LinearLayout content;

    public final AppCompatEditText editTextEmail;

    public final AppCompatEditText editTextEmailRepeat;

    /**
     * A nested binding rather than a view, so the toolbar's views are reached through its own
     * fields.
     */
    public final ToolbarBinding toolbar;

    /**
     * The two email fields share a type, as do root and rootLayout, so a swapped argument still
     * compiles.
     */
    public ChangeEmailBinding(final FrameLayout root, final AppCompatTextView buttonSave, final FrameLayout rootLayout, final LinearLayout content, final AppCompatEditText editTextEmail, final AppCompatEditText editTextEmailRepeat, final ToolbarBinding toolbar) {
        this.root = root;
        this.buttonSave = buttonSave;
        this.rootLayout = rootLayout;
        this.content = content;
        this.editTextEmail = editTextEmail;
        this.editTextEmailRepeat = editTextEmailRepeat;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
