/*
 * Ties the fragment_auth layout to typed, final fields. inflate builds the view tree and hands it
 * to bind, which looks up every required child by id. bind then either constructs the binding or
 * stops at the first absent child through missing, which always throws. The root is not searched
 * for; bind casts the view it receives.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.qualeren.app.global.ui.view.ProgressView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeren.app.R;

/**
 * Binding for fragment_auth: the sign-in and sign-up screen (AuthFragment).
 */
public final class FragmentAuthBinding implements ViewBinding {

    public final FrameLayout root;
    public final LinearLayout topContainer;
    public final AppCompatTextView descriptionText;
    public final LinearLayout bottomContainer;
    public final AppCompatTextView googleButton;
    public final AppCompatTextView emailButton;
    public final AppCompatTextView emailLinkText;
    public final ProgressView progress;

    public FragmentAuthBinding(final FrameLayout root, final LinearLayout topContainer, final AppCompatTextView descriptionText, final LinearLayout bottomContainer, final AppCompatTextView googleButton, final AppCompatTextView emailButton, final AppCompatTextView emailLinkText, final ProgressView progress) {
        this.root = root;
        this.topContainer = topContainer;
        this.descriptionText = descriptionText;
        this.bottomContainer = bottomContainer;
        this.googleButton = googleButton;
        this.emailButton = emailButton;
        this.emailLinkText = emailLinkText;
        this.progress = progress;
    }

    /**
     * The layout is inflated with attach fixed to false so that inflate returns the layout's root
     * rather than the parent. The view is then added by hand when attachToParent is true, and in
     * that case parent must be non-null.
     */
    public static FragmentAuthBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_auth, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Binds an inflated layout; a missing view ends with a NullPointerException naming its id.
     */
    public static FragmentAuthBinding bind(final View rootView) {
        // id is reassigned before each lookup so that missing is given the id of the view that was
        // just sought.
        int id;
        id = R.id.topContainer;
        LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
        // missing never returns, as it always throws; its return type just lets the failure sit in
        // a return statement, which ends bind here.
        if (topContainer == null) return missing(rootView, id);
        id = R.id.descriptionText;
        AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) return missing(rootView, id);
        id = R.id.bottomContainer;
        LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
        if (bottomContainer == null) return missing(rootView, id);
        id = R.id.googleButton;
        AppCompatTextView googleButton = ViewBindings.findChildViewById(rootView, id);
        if (googleButton == null) return missing(rootView, id);
        id = R.id.emailButton;
        AppCompatTextView emailButton = ViewBindings.findChildViewById(rootView, id);
        if (emailButton == null) return missing(rootView, id);
        id = R.id.emailLinkText;
        AppCompatTextView emailLinkText = ViewBindings.findChildViewById(rootView, id);
        if (emailLinkText == null) return missing(rootView, id);
        id = R.id.progress;
        ProgressView progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) return missing(rootView, id);
        // rootView is cast, not checked, so a top view other than a FrameLayout ends in a
        // ClassCastException.
        return new FragmentAuthBinding((FrameLayout) rootView, topContainer, descriptionText, bottomContainer, googleButton, emailButton, emailLinkText, progress);
    }

    private static FragmentAuthBinding missing(final View rootView, final int id) {
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
