/*
 * Keeps references to the views of the relationship scheme screen: a web view for the scheme, a
 * reset button, a legend panel with its list and its show and hide buttons, a progress indicator
 * with a wall view, and the toolbar in its own container. The class only stores what its
 * constructor receives, and getRoot returns the outer frame.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_relation_scheme.
 */
public final class FragmentRelationSchemeBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * Hiding and showing the legend use two separate TextView fields, not one toggle view.
     */
    public final TextView buttonHideLegend;

    public final FloatingActionButton buttonResetScheme;

    public final TextView buttonShowLegend;

    public final FrameLayout container;

    public final ConstraintLayout layoutLegend;

    public final FrameLayout layoutToolbarContainer;

    public final RecyclerView legendRecycler;

    public final ProgressView progressView;

    public final View progressWall;

    public final ToolbarBinding toolbar;

    public final WebView webView;

    /**
     * Twelve views come in already found; nothing here checks them, and three arguments are
     * FrameLayouts, so a wrong order among root, container and layoutToolbarContainer would bind
     * the wrong frame.
     */
    public FragmentRelationSchemeBinding(FrameLayout root, TextView buttonHideLegend, FloatingActionButton buttonResetScheme, TextView buttonShowLegend, FrameLayout container, ConstraintLayout layoutLegend, FrameLayout layoutToolbarContainer, RecyclerView legendRecycler, ProgressView progressView, View progressWall, ToolbarBinding toolbar, WebView webView) {
        this.root = root;
        this.buttonHideLegend = buttonHideLegend;
        this.buttonResetScheme = buttonResetScheme;
        this.buttonShowLegend = buttonShowLegend;
        this.container = container;
        this.layoutLegend = layoutLegend;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.legendRecycler = legendRecycler;
        this.progressView = progressView;
        this.progressWall = progressWall;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
