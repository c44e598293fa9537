/*
 * Holds the views of one appearance row, found by the caller and passed in whole; getRoot hands
 * back the outer frame.
 */
package com.qualeren.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_character_appearance: the root is also the row's layout.
 */
public final class CharacterAppearanceBinding implements ViewBinding {

    public final FrameLayout root;
    public final FrameLayout layout;
    public final RecyclerView recyclerViewAppearance;

    /**
     * Nothing is looked up or checked here. When layout and root are one view, a change made
     * through either field shows on both.
     */
    public CharacterAppearanceBinding(FrameLayout root, FrameLayout layout, RecyclerView recyclerViewAppearance) {
        this.root = root;
        this.layout = layout;
        this.recyclerViewAppearance = recyclerViewAppearance;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
