/*
 * Holds the FrameLayout root of the add-relation row and two LinearLayouts named as its
 * add-relation and show-scheme buttons. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_add_relation.
 */
public final class AddRelationBinding implements ViewBinding {

    public final FrameLayout root;
    public final LinearLayout addNewRelationButton;
    public final LinearLayout showRelationSchemeButton;

    /**
     * Stores the arguments as given, in the order root, add button, scheme button. Both buttons
     * share a type, so a swap still compiles.
     */
    public AddRelationBinding(FrameLayout root, LinearLayout addNewRelationButton, LinearLayout showRelationSchemeButton) {
        this.root = root;
        this.addNewRelationButton = addNewRelationButton;
        this.showRelationSchemeButton = showRelationSchemeButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
