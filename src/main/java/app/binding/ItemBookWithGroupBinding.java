/*
 * Binds a book row with a title, its group name and a check box. The ConstraintLayout root and a
 * separate inner ConstraintLayout are held as two fields.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_book_with_group; built by the item that inflates it.
 */
public final class ItemBookWithGroupBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * Callers alone set and read the checked state.
     */
    public final AppCompatCheckBox checkbox;
    public final ConstraintLayout layoutContainer;
    public final AppCompatTextView textViewBookGroup;
    public final AppCompatTextView textViewBookTitle;

    /**
     * Title and group are both AppCompatTextView, so swapping them compiles; keep the order.
     */
    public ItemBookWithGroupBinding(ConstraintLayout root, AppCompatCheckBox checkbox, ConstraintLayout layoutContainer, AppCompatTextView textViewBookGroup, AppCompatTextView textViewBookTitle) {
        this.root = root;
        this.checkbox = checkbox;
        this.layoutContainer = layoutContainer;
        this.textViewBookGroup = textViewBookGroup;
        this.textViewBookTitle = textViewBookTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
