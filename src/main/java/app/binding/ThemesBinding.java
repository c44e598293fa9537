/*
 * Groups the views of a theme-choice screen: three text rows for the dark, light and default
 * themes in a content column, a toolbar container holding a nested ToolbarBinding, and a
 * ProgressView. The constructor stores the given references as they are, and getRoot returns root,
 * which is a separate field from rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding for fragment_themes.
 */
public final class ThemesBinding implements ViewBinding {

    public final FrameLayout root;

    public final FrameLayout rootLayout;

    public final LinearLayout content;

    public final AppCompatTextView darkTheme;

    public final AppCompatTextView defaultTheme;

    public final FrameLayout layoutToolbarContainer;

    public final AppCompatTextView lightTheme;

    public final ProgressView progressView;

    /**
     * A nested binding rather than a view, so the toolbar's own views are reached through its
     * fields.
     */
    public final ToolbarBinding toolbar;

    /**
     * Stores each argument unchanged in the field of the same name; nothing is looked up or
     * checked here.
     */
    public ThemesBinding(final FrameLayout root, final FrameLayout rootLayout, final LinearLayout content, final AppCompatTextView darkTheme, final AppCompatTextView defaultTheme, final FrameLayout layoutToolbarContainer, final AppCompatTextView lightTheme, final ProgressView progressView, final ToolbarBinding toolbar) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.content = content;
        this.darkTheme = darkTheme;
        this.defaultTheme = defaultTheme;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.lightTheme = lightTheme;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
