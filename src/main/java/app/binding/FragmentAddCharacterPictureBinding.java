/*
 * Gathers a picture-adding screen's views into final fields: a save button, a description input,
 * an image view, a progress view and a nested toolbar binding. They are filled once through the
 * constructor and never changed, and getRoot exposes the outer FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_add_character_picture.
 */
public final class FragmentAddCharacterPictureBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatTextView buttonSave;

    public final FrameLayout container;

    public final LinearLayout content;

    public final FrameLayout layoutToolbarContainer;

    public final AppCompatEditText pictureDescription;

    public final AppCompatImageView pictureImageView;

    /**
     * Progress indicator; the binding never shows or hides it itself.
     */
    public final ProgressView progressView;

    public final ToolbarBinding toolbar;

    /**
     * Assigns the arguments in order without null checks, so a null argument leaves a null field
     * that fails only when used.
     */
    public FragmentAddCharacterPictureBinding(FrameLayout root, AppCompatTextView buttonSave, FrameLayout container, LinearLayout content, FrameLayout layoutToolbarContainer, AppCompatEditText pictureDescription, AppCompatImageView pictureImageView, ProgressView progressView, ToolbarBinding toolbar) {
        this.root = root;
        this.buttonSave = buttonSave;
        this.container = container;
        this.content = content;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.pictureDescription = pictureDescription;
        this.pictureImageView = pictureImageView;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }

    /**
     * Meets the ViewBinding contract by returning root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
