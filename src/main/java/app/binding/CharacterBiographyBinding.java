package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.ui.widget.UndoableEditText;

/**
 * Binding of item_character_biography: the root is also the row's biographyLayout.
 */
public final class CharacterBiographyBinding implements ViewBinding {

    public final FrameLayout root;
    public final FrameLayout biographyLayout;
    public final UndoableEditText textViewBiography;
    /** textViewBiography, as the text watcher reads it. */
    public final UndoableEditText etText;

    public CharacterBiographyBinding(FrameLayout root, FrameLayout biographyLayout, UndoableEditText textViewBiography) {
        this.root = root;
        this.biographyLayout = biographyLayout;
        this.textViewBiography = textViewBiography;
        this.etText = textViewBiography;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
