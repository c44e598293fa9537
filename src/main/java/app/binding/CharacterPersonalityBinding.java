/*
 * Wraps a character's personality section as a FrameLayout root, a container FrameLayout and a
 * RecyclerView. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_character_personality: the root is also the row's container.
 */
public final class CharacterPersonalityBinding implements ViewBinding {

    public final FrameLayout root;
    public final FrameLayout container;
    public final RecyclerView recyclerView;

    /**
     * Nothing requires root and container to differ; passing one FrameLayout for both makes the
     * two fields refer to the same view.
     */
    public CharacterPersonalityBinding(FrameLayout root, FrameLayout container, RecyclerView recyclerView) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
