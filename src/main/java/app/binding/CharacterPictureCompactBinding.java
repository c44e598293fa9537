/*
 * Holds the compact character picture: an avatar image and a main-content ConstraintLayout under a
 * FrameLayout root. Unlike the default and large cells, it has no name view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_character_picture_compact; built by the item that inflates it.
 */
public final class CharacterPictureCompactBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatImageView avatar;
    public final ConstraintLayout mainContent;

    /**
     * Stores root, avatar and mainContent as given. getRoot returns the FrameLayout, so the whole
     * cell is what gets attached.
     */
    public CharacterPictureCompactBinding(FrameLayout root, AppCompatImageView avatar, ConstraintLayout mainContent) {
        this.root = root;
        this.avatar = avatar;
        this.mainContent = mainContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
