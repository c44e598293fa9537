/*
 * Connects the fragment_code_enter layout to typed, final fields. inflate creates the tree and
 * passes it to bind, which searches for ten children by id, from titleContainer to progress. bind
 * then either builds the binding or stops with missing, which always throws. The root MotionLayout
 * fills two fields, and a second MotionLayout is looked up among the children.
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
import com.qualeren.app.global.ui.view.ProgressView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeren.app.R;

/**
 * Binding for fragment_code_enter: the code entry of signing in or up by e-mail (CodeEnterFragment).
 */
public final class FragmentCodeEnterBinding implements ViewBinding {

    /**
     * root and rootLayout are filled with the same object: bind passes the one cast rootView for
     * both, so they are two names for a single MotionLayout.
     */
    public final MotionLayout root;
    public final MotionLayout rootLayout;
    public final LinearLayout titleContainer;
    public final AppCompatTextView subtitleText;
    public final LinearLayout inputLayout;
    public final AppCompatEditText emailEditText;
    /**
     * Found among the root's descendants by id, so it is a different MotionLayout from root.
     */
    public final MotionLayout motionLayout;
    public final FrameLayout requestAgainButtonLayout;
    public final AppCompatTextView resendText;
    public final AppCompatTextView resendButton;
    public final AppCompatTextView backButton;
    /**
     * The app's own ProgressView, required like the rest: if it is absent, bind throws.
     */
    public final ProgressView progress;

    public FragmentCodeEnterBinding(final MotionLayout root, final MotionLayout rootLayout, final LinearLayout titleContainer, final AppCompatTextView subtitleText, final LinearLayout inputLayout, final AppCompatEditText emailEditText, final MotionLayout motionLayout, final FrameLayout requestAgainButtonLayout, final AppCompatTextView resendText, final AppCompatTextView resendButton, final AppCompatTextView backButton, final ProgressView progress) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.titleContainer = titleContainer;
        this.subtitleText = subtitleText;
        this.inputLayout = inputLayout;
        this.emailEditText = emailEditText;
        this.motionLayout = motionLayout;
        this.requestAgainButtonLayout = requestAgainButtonLayout;
        this.resendText = resendText;
        this.resendButton = resendButton;
        this.backButton = backButton;
        this.progress = progress;
    }

    /**
     * attach is fixed to false so inflate yields the layout's root, which bind casts. parent is
     * touched only when attachToParent is true and must then be non-null.
     */
    public static FragmentCodeEnterBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_code_enter, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Binds an inflated layout; a missing view ends with a NullPointerException naming its id.
     */
    public static FragmentCodeEnterBinding bind(final View rootView) {
        // Set before each lookup so that missing reports the view that was just sought.
        int id;
        id = R.id.titleContainer;
        LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
        // missing always throws, so this return never completes and the first absent view ends
        // bind.
        if (titleContainer == null) return missing(rootView, id);
        id = R.id.subtitleText;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) return missing(rootView, id);
        id = R.id.inputLayout;
        LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) return missing(rootView, id);
        id = R.id.emailEditText;
        AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
        if (emailEditText == null) return missing(rootView, id);
        id = R.id.motionLayout;
        MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
        if (motionLayout == null) return missing(rootView, id);
        id = R.id.requestAgainButtonLayout;
        FrameLayout requestAgainButtonLayout = ViewBindings.findChildViewById(rootView, id);
        if (requestAgainButtonLayout == null) return missing(rootView, id);
        id = R.id.resendText;
        AppCompatTextView resendText = ViewBindings.findChildViewById(rootView, id);
        if (resendText == null) return missing(rootView, id);
        id = R.id.resendButton;
        AppCompatTextView resendButton = ViewBindings.findChildViewById(rootView, id);
        if (resendButton == null) return missing(rootView, id);
        id = R.id.backButton;
        AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) return missing(rootView, id);
        id = R.id.progress;
        ProgressView progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) return missing(rootView, id);
        // The top of the layout must be a MotionLayout, or these casts throw ClassCastException;
        // both casts act on the same rootView.
        return new FragmentCodeEnterBinding((MotionLayout) rootView, (MotionLayout) rootView, titleContainer, subtitleText, inputLayout, emailEditText, motionLayout, requestAgainButtonLayout, resendText, resendButton, backButton, progress);
    }

    private static FragmentCodeEnterBinding missing(final View rootView, final int id) {
        // The message ends with the full resource name from getResourceName, for example
        // package:id/resendButton when that lookup fails, instead of the int id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the MotionLayout also held in rootLayout.
        return root;
    }
}
