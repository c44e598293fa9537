/*
 * Typed references to the group-management screen's views. inflate builds the layout unattached,
 * optionally adds it to the parent, and hands it to bind. bind resolves every id with find and
 * passes the results to the private constructor. bind can also wrap a view inflated elsewhere, as
 * long as its root is a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * The views of fragment_manage_groups that ManageGroupsFragment uses; a missing one throws
 * NullPointerException naming its id.
 */
public final class ManageGroupsFragmentBinding implements ViewBinding {
    public final FrameLayout container;
    public final ToolbarBinding toolbar;
    public final RecyclerView recyclerView;
    public final ZeroView emptyView;
    public final FloatingActionButton addButton;
    public final ProgressView progress;

    private ManageGroupsFragmentBinding(FrameLayout container, ToolbarBinding toolbar, RecyclerView recyclerView,
            ZeroView emptyView, FloatingActionButton addButton, ProgressView progress) {
        this.container = container;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.addButton = addButton;
        this.progress = progress;
    }

    public static ManageGroupsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_manage_groups, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ManageGroupsFragmentBinding bind(View view) {
        // Java evaluates these arguments left to right, so of several missing ids the first in
        // this order (toolbar, list, empty view, button, progress) is the one reported.
        return new ManageGroupsFragmentBinding((FrameLayout) view, ToolbarBinding.bind(find(view, R.id.toolbar)),
                find(view, R.id.recyclerView), find(view, R.id.emptyView), find(view, R.id.addButton),
                find(view, R.id.progress));
    }

    /**
     * The unchecked cast to T means a view of another type fails with ClassCastException at the
     * call site.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        // container is the layout root, so it is what getRoot hands to the fragment.
        return container;
    }
}
