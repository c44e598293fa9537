/*
 * Holds a personality item's name and value text views beside its LinearLayout root, which getRoot
 * returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_personality; built by the item that inflates it.
 */
public final class PersonalityItemBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatTextView name;
    public final AppCompatTextView value;

    /**
     * Stores the references as given. The two text views share a type, so passing them in swapped
     * order compiles but shows each text in the other's place.
     */
    public PersonalityItemBinding(LinearLayout root, AppCompatTextView name, AppCompatTextView value) {
        this.root = root;
        this.name = name;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
