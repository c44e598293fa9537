/*
 * Holds a note row's views: three content containers (a text frame, an image card and a file
 * layout) and three time labels, one named per kind. It also holds a message, file name and file
 * parameters text, and attachment and selection images. Choosing which container and label to show
 * is left to callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_note (a note row: text, image or file); built by the row that inflates it.
 */
public final class NoteBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView imageViewAttachment;
    /**
     * Selection marker; the binding keeps no selection state of its own.
     */
    public final AppCompatImageView imageViewSelection;
    public final ConstraintLayout layoutFile;
    public final CardView layoutImage;
    public final ConstraintLayout layoutItem;
    public final FrameLayout layoutText;
    public final AppCompatTextView textViewFileName;
    public final AppCompatTextView textViewFileParameters;
    public final AppCompatTextView textViewMessage;
    public final AppCompatTextView textViewTimeFile;
    public final AppCompatTextView textViewTimeImage;
    public final AppCompatTextView textViewTimeText;

    /**
     * Thirteen parameters, six of them AppCompatTextView in a row, including the three time
     * labels. A swapped call compiles, so keep the order equal to the field list.
     */
    public NoteBinding(ConstraintLayout root, AppCompatImageView imageViewAttachment, AppCompatImageView imageViewSelection,
                       ConstraintLayout layoutFile, CardView layoutImage, ConstraintLayout layoutItem, FrameLayout layoutText,
                       AppCompatTextView textViewFileName, AppCompatTextView textViewFileParameters,
                       AppCompatTextView textViewMessage, AppCompatTextView textViewTimeFile,
                       AppCompatTextView textViewTimeImage, AppCompatTextView textViewTimeText) {
        this.root = root;
        this.imageViewAttachment = imageViewAttachment;
        this.imageViewSelection = imageViewSelection;
        this.layoutFile = layoutFile;
        this.layoutImage = layoutImage;
        this.layoutItem = layoutItem;
        this.layoutText = layoutText;
        this.textViewFileName = textViewFileName;
        this.textViewFileParameters = textViewFileParameters;
        this.textViewMessage = textViewMessage;
        this.textViewTimeFile = textViewTimeFile;
        this.textViewTimeImage = textViewTimeImage;
        this.textViewTimeText = textViewTimeText;
    }

    /**
     * Returns the ConstraintLayout root typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
