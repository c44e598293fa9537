/*
 * Holds the default-size character picture: avatar, name text and a main-content ConstraintLayout
 * under a FrameLayout root. Its fields match CharacterPictureLargeBinding one for one, so the same
 * steps can fill either cell.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_character_picture_default; built by the item that inflates it.
 */
public final class CharacterPictureDefaultBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatImageView avatar;
    public final ConstraintLayout mainContent;
    public final AppCompatTextView name;

    /**
     * The order is root, avatar, mainContent, name, and each view is stored without a null check.
     */
    public CharacterPictureDefaultBinding(FrameLayout root, AppCompatImageView avatar, ConstraintLayout mainContent, AppCompatTextView name) {
        this.root = root;
        this.avatar = avatar;
        this.mainContent = mainContent;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
