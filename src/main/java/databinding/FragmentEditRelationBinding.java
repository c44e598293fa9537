/*
 * A plain holder for the relation editor's views, filled by a caller that has already found them.
 * The public constructor stores each argument as is and performs no lookup or null check. getRoot
 * returns the root FrameLayout. The fields cover both characters' names and photos, the relation's
 * name and colour image, a comment input, a checkbox with its holder, and the add button, progress
 * and toolbar.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_edit_relation.
 */
public final class FragmentEditRelationBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatTextView buttonAdd;

    public final FrameLayout container;

    public final LinearLayout content;

    public final AppCompatTextView textViewSecondCharacterName;

    public final AppCompatImageView imageViewSecondCharacterPhoto;

    public final AppCompatImageView imageViewRelationColor;

    public final AppCompatImageView imageViewFirstCharacterPhoto;

    public final CardView layoutSecondCharacter;

    public final FrameLayout layoutToolbarContainer;

    public final ProgressView progressView;

    public final AppCompatEditText editTextComment;

    public final TextView textViewRelationName;

    public final AppCompatTextView textViewFirstCharacterName;

    public final ToolbarBinding toolbar;

    /**
     * A checkbox, so callers read and set its checked state.
     */
    public final AppCompatCheckBox switchRelationSides;

    public final LinearLayoutCompat twoSidedStatusHolder;

    /**
     * Seventeen positional arguments, several sharing a type: three FrameLayouts, three
     * AppCompatImageViews and three AppCompatTextViews. Swapping two of the same type compiles
     * silently and binds the wrong view to a field, so callers must follow this exact order. None
     * is checked for null.
     */
    public FragmentEditRelationBinding(FrameLayout root, AppCompatTextView buttonAdd, FrameLayout container, LinearLayout content, AppCompatTextView textViewSecondCharacterName, AppCompatImageView imageViewSecondCharacterPhoto, AppCompatImageView imageViewRelationColor, AppCompatImageView imageViewFirstCharacterPhoto, CardView layoutSecondCharacter, FrameLayout layoutToolbarContainer, ProgressView progressView, AppCompatEditText editTextComment, TextView textViewRelationName, AppCompatTextView textViewFirstCharacterName, ToolbarBinding toolbar, AppCompatCheckBox switchRelationSides, LinearLayoutCompat twoSidedStatusHolder) {
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.container = container;
        this.content = content;
        this.textViewSecondCharacterName = textViewSecondCharacterName;
        this.imageViewSecondCharacterPhoto = imageViewSecondCharacterPhoto;
        this.imageViewRelationColor = imageViewRelationColor;
        this.imageViewFirstCharacterPhoto = imageViewFirstCharacterPhoto;
        this.layoutSecondCharacter = layoutSecondCharacter;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.progressView = progressView;
        this.editTextComment = editTextComment;
        this.textViewRelationName = textViewRelationName;
        this.textViewFirstCharacterName = textViewFirstCharacterName;
        this.toolbar = toolbar;
        this.switchRelationSides = switchRelationSides;
        this.twoSidedStatusHolder = twoSidedStatusHolder;
    }

    @Override
    public View getRoot() {
        // The root FrameLayout is the view a fragment returns as its content.
        return root;
    }
}
