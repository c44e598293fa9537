/*
 * Holds the FrameLayout root of a simple character row, its avatar and selection-indicator images,
 * its name and a main-content ConstraintLayout. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_character_simple.
 */
public final class CharacterBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView imageViewAvatar;

    public final AppCompatImageView imageViewSelectionIndicator;

    public final ConstraintLayout layoutMainContent;

    public final AppCompatTextView textViewName;

    /**
     * The two image views share a type, so the caller must keep the order avatar, then selection
     * indicator. Nothing is checked here.
     */
    public CharacterBinding(FrameLayout root, AppCompatImageView imageViewAvatar, AppCompatImageView imageViewSelectionIndicator, ConstraintLayout layoutMainContent, AppCompatTextView textViewName) {
        this.root = root;
        this.imageViewAvatar = imageViewAvatar;
        this.imageViewSelectionIndicator = imageViewSelectionIndicator;
        this.layoutMainContent = layoutMainContent;
        this.textViewName = textViewName;
    }

    /**
     * Returns the outer FrameLayout, not layoutMainContent, so the whole item is what gets
     * attached.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
