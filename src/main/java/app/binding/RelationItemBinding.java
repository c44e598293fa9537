/*
 * Holds the views of one relation item: the destination's avatar and name, the relation type, a
 * comment, a two-sided image and the main content layout, all under the FrameLayout root that
 * getRoot returns. Nothing here fills the views; that is left to the code that holds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_relation.
 */
public final class RelationItemBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView imageViewDestinationAvatar;

    public final AppCompatImageView imageViewRelationTwoSided;

    public final ConstraintLayout layoutMainContent;

    public final AppCompatTextView textViewComment;

    public final AppCompatTextView textViewDestinationName;

    public final AppCompatTextView textViewRelationType;

    /**
     * Three parameters are AppCompatTextView and two are AppCompatImageView, so order alone ties
     * each of them to its field. A swapped same-typed pair still compiles.
     */
    public RelationItemBinding(FrameLayout root, AppCompatImageView imageViewDestinationAvatar, AppCompatImageView imageViewRelationTwoSided, ConstraintLayout layoutMainContent, AppCompatTextView textViewComment, AppCompatTextView textViewDestinationName, AppCompatTextView textViewRelationType) {
        this.root = root;
        this.imageViewDestinationAvatar = imageViewDestinationAvatar;
        this.imageViewRelationTwoSided = imageViewRelationTwoSided;
        this.layoutMainContent = layoutMainContent;
        this.textViewComment = textViewComment;
        this.textViewDestinationName = textViewDestinationName;
        this.textViewRelationType = textViewRelationType;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
