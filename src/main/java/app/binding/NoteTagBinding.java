/*
 * Gives one note tag item's four views as typed final fields, so the code that shows a tag can set
 * its indicator image, count text and name text without searching the view tree. getRoot returns
 * the FrameLayout that the caller places on screen.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_note_tag; built by the item that inflates it.
 */
public final class NoteTagBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatImageView imageViewIndicator;
    public final AppCompatTextView textViewCount;
    public final AppCompatTextView textViewName;

    /**
     * Only stores the references, with no lookup and no null check.
     */
    public NoteTagBinding(FrameLayout root, AppCompatImageView imageViewIndicator, AppCompatTextView textViewCount, AppCompatTextView textViewName) {
        this.root = root;
        this.imageViewIndicator = imageViewIndicator;
        this.textViewCount = textViewCount;
        this.textViewName = textViewName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
