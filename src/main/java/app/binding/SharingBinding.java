/*
 * Holds the sharing screen's views: the outer and inner FrameLayouts, the content column and the
 * toolbar container named in the class comment, a list, a progress view and a nested toolbar
 * binding. getRoot returns the outermost FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualeren.app.global.ui.view.ProgressView;

/**
 * The sharing screen's views (fragment_sharing): contentLayout is the content column,
 * insetsContainer the toolbar's container.
 */
public final class SharingBinding implements ViewBinding {

    public final FrameLayout root;

    public final FrameLayout rootLayout;

    public final LinearLayout contentLayout;

    public final FrameLayout insetsContainer;

    public final ProgressView progressView;

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbar;

    /**
     * root, rootLayout and insetsContainer are all FrameLayouts, so only their position ties each
     * one to its field; swapping two of them compiles silently.
     */
    public SharingBinding(FrameLayout root, FrameLayout rootLayout, LinearLayout contentLayout,
                          FrameLayout insetsContainer, ProgressView progressView, RecyclerView recyclerView,
                          ToolbarBinding toolbar) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.insetsContainer = insetsContainer;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
