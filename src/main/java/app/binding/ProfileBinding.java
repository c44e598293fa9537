/*
 * Gathers the profile screen's views: the name and email fields, the delete-account entry, a
 * progress view and a nested toolbar binding. Each reference is fixed in the constructor. getRoot
 * returns the outer FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding for fragment_profile.
 */
public final class ProfileBinding implements ViewBinding {

    public final FrameLayout root;

    public final FrameLayout rootLayout;

    public final LinearLayout content;

    public final ConstraintLayout deleteAccount;

    public final TextView editTextEmail;

    public final AppCompatEditText editTextName;

    public final ProgressView progressView;

    /**
     * This is a binding in its own right, so the toolbar's views are reached through its fields
     * rather than held here.
     */
    public final ToolbarBinding toolbar;

    /**
     * Stores the arguments by position without checks. root and rootLayout are both FrameLayout,
     * so swapping them compiles silently.
     */
    public ProfileBinding(final FrameLayout root, final FrameLayout rootLayout, final LinearLayout content, final ConstraintLayout deleteAccount, final TextView editTextEmail, final AppCompatEditText editTextName, final ProgressView progressView, final ToolbarBinding toolbar) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.content = content;
        this.deleteAccount = deleteAccount;
        this.editTextEmail = editTextEmail;
        this.editTextName = editTextName;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
