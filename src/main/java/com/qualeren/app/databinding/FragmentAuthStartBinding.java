/*
 * Gives the fragment_auth_start layout typed, final fields. The class has bind but no inflate, so
 * the caller inflates the layout and passes the tree in. bind finds four children by id in order
 * and either constructs the binding or stops in missing, which always throws.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeren.app.R;

/**
 * Binding for fragment_auth_start.
 */
public final class FragmentAuthStartBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatTextView buttonAuth;

    public final AppCompatTextView buttonCreateAccount;

    public final LinearLayout container;

    public final AppCompatTextView politicConditions;

    public FragmentAuthStartBinding(final FrameLayout root, final AppCompatTextView buttonAuth, final AppCompatTextView buttonCreateAccount, final LinearLayout container, final AppCompatTextView politicConditions) {
        this.root = root;
        this.buttonAuth = buttonAuth;
        this.buttonCreateAccount = buttonCreateAccount;
        this.container = container;
        this.politicConditions = politicConditions;
    }

    /**
     * Binds an inflated layout; a missing view ends with a NullPointerException naming its id.
     */
    public static FragmentAuthStartBinding bind(final View rootView) {
        // The starting 0 is overwritten before any lookup, so missing always receives a real
        // resource id.
        int id = 0;
        id = R.id.buttonAuth;
        AppCompatTextView buttonAuth = ViewBindings.findChildViewById(rootView, id);
        // The return is never reached with a value: missing throws, so bind ends at the first
        // absent view.
        if (buttonAuth == null) return missing(rootView, id);
        id = R.id.buttonCreateAccount;
        AppCompatTextView buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
        if (buttonCreateAccount == null) return missing(rootView, id);
        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) return missing(rootView, id);
        id = R.id.politicConditions;
        AppCompatTextView politicConditions = ViewBindings.findChildViewById(rootView, id);
        if (politicConditions == null) return missing(rootView, id);
        // rootView becomes root through a cast, so the layout must start with a FrameLayout.
        return new FragmentAuthStartBinding((FrameLayout) rootView, buttonAuth, buttonCreateAccount, container, politicConditions);
    }

    private static FragmentAuthStartBinding missing(final View rootView, final int id) {
        // getResourceName names the id as package:id/entry so the message shows which view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
