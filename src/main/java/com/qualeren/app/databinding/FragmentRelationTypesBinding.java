/*
 * Holds the views of the relation types list screen: the create button, a list with its content
 * layout, progress and empty-state views, and the toolbar. It only stores the references given to
 * its constructor, and getRoot returns the outermost frame.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * Binding of fragment_relation_types.
 */
public final class FragmentRelationTypesBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * The create action is a FrameLayout, not a Button, so its click comes from whatever listener
     * the screen sets on this frame.
     */
    public final FrameLayout buttonCreateRelationFeatureType;

    public final FrameLayout container;

    public final LinearLayout content;

    public final ProgressView progressView;

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbar;

    public final ZeroView zeroView;

    public FragmentRelationTypesBinding(FrameLayout root, FrameLayout buttonCreateRelationFeatureType, FrameLayout container, LinearLayout content, ProgressView progressView, RecyclerView recyclerView, ToolbarBinding toolbar, ZeroView zeroView) {
        this.root = root;
        this.buttonCreateRelationFeatureType = buttonCreateRelationFeatureType;
        this.container = container;
        this.content = content;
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
