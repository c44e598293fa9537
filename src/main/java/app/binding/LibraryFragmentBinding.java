/*
 * Inflates and binds the library screen. inflate builds the tree from fragment_library, bind looks
 * each child up by id through find, and the private constructor stores the results. Because find
 * throws as soon as an id is absent, a binding either has every field set or is never created. The
 * toolbar view is wrapped with ToolbarBinding.bind, so its controls are reached as nested fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;
import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * The views of fragment_library that LibraryFragment uses; a missing one throws NullPointerException
 * naming its id.
 */
public final class LibraryFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout contentLayout;
    public final FrameLayout topContainer;
    public final ToolbarBinding toolbar;
    public final RecyclerView recyclerView;
    public final ZeroView emptyLayout;
    public final ProgressView progressView;
    public final FabOption firstFabOption;
    public final FabOption secondFabOption;
    public final ExpandableFab expandableFab;

    /**
     * Private, so instances come only from bind, which has already checked that every view exists.
     */
    private LibraryFragmentBinding(FrameLayout root, LinearLayout contentLayout, FrameLayout topContainer,
            ToolbarBinding toolbar, RecyclerView recyclerView, ZeroView emptyLayout, ProgressView progressView,
            FabOption firstFabOption, FabOption secondFabOption, ExpandableFab expandableFab) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.topContainer = topContainer;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.progressView = progressView;
        this.firstFabOption = firstFabOption;
        this.secondFabOption = secondFabOption;
        this.expandableFab = expandableFab;
    }

    /**
     * Inflates with attachToParent false and adds the view itself afterwards, so the tree is bound
     * the same way in both cases. When attachToParent is true, parent must not be null or addView
     * throws.
     */
    public static LibraryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching still lets LayoutInflater resolve the root's layout
        // params against it.
        View view = inflater.inflate(R.layout.fragment_library, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The cast fails with ClassCastException if the layout's root is not a FrameLayout. Every
     * child then goes through find, so any missing id stops construction.
     */
    public static LibraryFragmentBinding bind(View view) {
        return new LibraryFragmentBinding((FrameLayout) view,
                find(view, R.id.contentLayout), find(view, R.id.topContainer),
                ToolbarBinding.bind(find(view, R.id.toolbar)), find(view, R.id.recyclerView),
                find(view, R.id.emptyLayout), find(view, R.id.progressView), find(view, R.id.firstFabOption),
                find(view, R.id.secondFabOption), find(view, R.id.expandableFab));
    }

    /**
     * Generic over the expected view type. A found view of the wrong type is only caught where the
     * result is passed to a typed constructor parameter, as a ClassCastException.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full name in package:id/entry form, so the message points
            // at the exact missing entry.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
