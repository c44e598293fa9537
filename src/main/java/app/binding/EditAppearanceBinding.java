/*
 * Holds the edit-appearance screen: a RecyclerView, an add button that is a FrameLayout, a
 * progress view, a content layout, a toolbar container and the toolbar's nested binding, all under
 * a FrameLayout root. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_edit_appearance.
 */
public final class EditAppearanceBinding implements ViewBinding {

    public final FrameLayout root;

    public final FrameLayout buttonAdd;

    public final FrameLayout container;

    public final LinearLayout content;

    /**
     * A plain FrameLayout kept alongside the toolbar binding; the two are separate fields.
     */
    public final FrameLayout layoutToolbarContainer;

    public final ProgressView progressView;

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbar;

    /**
     * The four FrameLayouts come in the order root, buttonAdd, container, then
     * layoutToolbarContainer after content. Swapping them compiles, so the order must match the
     * caller.
     */
    public EditAppearanceBinding(FrameLayout root, FrameLayout buttonAdd, FrameLayout container, LinearLayout content, FrameLayout layoutToolbarContainer, ProgressView progressView, RecyclerView recyclerView, ToolbarBinding toolbar) {
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.container = container;
        this.content = content;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
