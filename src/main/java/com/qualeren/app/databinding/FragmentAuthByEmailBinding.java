/*
 * Maps the fragment_auth_by_email layout onto typed, final fields. inflate creates the tree and
 * passes it to bind. bind searches for seven children in a fixed order, from toolbarContainer to
 * secondaryButton, and either builds the binding with the cast root or throws on the first one
 * absent. Once built, the binding's references do not change.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeren.app.R;

/**
 * Binding for fragment_auth_by_email: the e-mail step of signing in or up (AuthByEmailFragment).
 */
public final class FragmentAuthByEmailBinding implements ViewBinding {

    public final FrameLayout root;
    public final LinearLayout toolbarContainer;
    public final NestedScrollView scrollContainer;
    public final LinearLayout contentLayout;
    public final MotionLayout motionLayout;
    public final AppCompatEditText emailEditText;
    public final AppCompatTextView primaryButton;
    public final AppCompatTextView secondaryButton;

    public FragmentAuthByEmailBinding(final FrameLayout root, final LinearLayout toolbarContainer, final NestedScrollView scrollContainer, final LinearLayout contentLayout, final MotionLayout motionLayout, final AppCompatEditText emailEditText, final AppCompatTextView primaryButton, final AppCompatTextView secondaryButton) {
        this.root = root;
        this.toolbarContainer = toolbarContainer;
        this.scrollContainer = scrollContainer;
        this.contentLayout = contentLayout;
        this.motionLayout = motionLayout;
        this.emailEditText = emailEditText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Inflating with attach set to false returns the layout's own root, which bind needs.
     * Attaching is done afterwards with addView, and only then is parent used, so parent may be
     * null when attachToParent is false.
     */
    public static FragmentAuthByEmailBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_auth_by_email, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Binds an inflated layout; a missing view ends with a NullPointerException naming its id.
     */
    public static FragmentAuthByEmailBinding bind(final View rootView) {
        // Holds the id of the lookup in progress, so a failure names the right view.
        int id;
        id = R.id.toolbarContainer;
        LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
        // Because missing throws, only the first absent view is reported even if several are gone;
        // later lookups are never reached.
        if (toolbarContainer == null) return missing(rootView, id);
        id = R.id.scrollContainer;
        NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
        if (scrollContainer == null) return missing(rootView, id);
        id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) return missing(rootView, id);
        id = R.id.motionLayout;
        // A MotionLayout looked up among the root's children by id, so it is a different view from
        // the FrameLayout root.
        MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
        if (motionLayout == null) return missing(rootView, id);
        id = R.id.emailEditText;
        AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
        if (emailEditText == null) return missing(rootView, id);
        id = R.id.primaryButton;
        AppCompatTextView primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) return missing(rootView, id);
        id = R.id.secondaryButton;
        AppCompatTextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) return missing(rootView, id);
        // The cast needs the layout's top element to be a FrameLayout; any other type throws
        // ClassCastException here.
        return new FragmentAuthByEmailBinding((FrameLayout) rootView, toolbarContainer, scrollContainer, contentLayout, motionLayout, emailEditText, primaryButton, secondaryButton);
    }

    private static FragmentAuthByEmailBinding missing(final View rootView, final int id) {
        // The NullPointerException carries the full resource name, such as
        // package:id/emailEditText if that lookup failed, rather than the bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the FrameLayout that bind received as rootView.
        return root;
    }
}
