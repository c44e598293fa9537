/*
 * Holds the views of the delete-profile screen in final fields set by the constructor alone. With
 * no inflate or bind in the class, the caller must find each view and pass it in. getRoot returns
 * root, the FrameLayout given first, while rootLayout is a separate argument that the constructor
 * stores without relating it to root.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding for fragment_delete_profile.
 */
public final class FragmentDeleteProfileBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatTextView buttonDeleteProfile;

    public final FrameLayout rootLayout;

    /**
     * Plain TextView, unlike the AppCompat widgets around it.
     */
    public final TextView deleteAccountWarn;

    public final TextView deleteProfileWarn;

    public final AppCompatEditText editTextCode;

    public final LinearLayout keyboardBorder;

    /**
     * A MotionLayout stored like any other field; nothing here starts or configures its
     * transitions.
     */
    public final MotionLayout motionLayout;

    public final ProgressView progressView;

    public final AppCompatTextView requestAgainButton;

    public final FrameLayout requestAgainButtonLayout;

    /**
     * A nested binding rather than a View; the toolbar's views are reached through its own fields.
     */
    public final ToolbarBinding toolbar;

    /**
     * Takes twelve arguments in the order of the fields; none is checked for null.
     */
    public FragmentDeleteProfileBinding(final FrameLayout root, final AppCompatTextView buttonDeleteProfile, final FrameLayout rootLayout, final TextView deleteAccountWarn, final TextView deleteProfileWarn, final AppCompatEditText editTextCode, final LinearLayout keyboardBorder, final MotionLayout motionLayout, final ProgressView progressView, final AppCompatTextView requestAgainButton, final FrameLayout requestAgainButtonLayout, final ToolbarBinding toolbar) {
        this.root = root;
        this.buttonDeleteProfile = buttonDeleteProfile;
        this.rootLayout = rootLayout;
        this.deleteAccountWarn = deleteAccountWarn;
        this.deleteProfileWarn = deleteProfileWarn;
        this.editTextCode = editTextCode;
        this.keyboardBorder = keyboardBorder;
        this.motionLayout = motionLayout;
        this.progressView = progressView;
        this.requestAgainButton = requestAgainButton;
        this.requestAgainButtonLayout = requestAgainButtonLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
