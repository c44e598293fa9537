/*
 * Holds the characters list screen: a RecyclerView in a container, a floating add button, progress
 * and zero-state views, and the toolbar as a nested binding, all under a FrameLayout root. The
 * constructor stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * Binding of fragment_characters.
 */
public final class CharactersBinding implements ViewBinding {

    public final FrameLayout root;

    public final FloatingActionButton buttonAddCharacter;

    public final FrameLayout container;

    public final ProgressView progressView;

    public final RecyclerView recyclerView;

    /**
     * A nested binding, so the toolbar's views are reached through its fields, not looked up here.
     */
    public final ToolbarBinding toolbar;

    public final ZeroView zeroView;

    /**
     * root and container are both FrameLayouts, so swapping them still compiles and binds the
     * wrong view.
     */
    public CharactersBinding(FrameLayout root, FloatingActionButton buttonAddCharacter, FrameLayout container, ProgressView progressView, RecyclerView recyclerView, ToolbarBinding toolbar, ZeroView zeroView) {
        this.root = root;
        this.buttonAddCharacter = buttonAddCharacter;
        this.container = container;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.zeroView = zeroView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
