/*
 * Holds a gallery picture cell: its image, a description text and the ConstraintLayout root that
 * getRoot returns.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_character_gallery_view; built by the item that inflates it.
 */
public final class CharacterPictureBinding implements ViewBinding {

    public final AppCompatImageView pictureImageView;
    public final AppCompatTextView description;
    public final ConstraintLayout root;

    /**
     * The root comes last here, so callers must pass the image, then the description, then the
     * layout.
     */
    public CharacterPictureBinding(AppCompatImageView pictureImageView, AppCompatTextView description, ConstraintLayout root) {
        this.pictureImageView = pictureImageView;
        this.description = description;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
