/*
 * Holds the views of the confirm-media screen in final fields set once by the constructor. The
 * class has no inflate or bind, so the caller supplies every view, and getRoot returns the
 * FrameLayout given first.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_confirm_media.
 */
public final class FragmentConfirmMediaBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView buttonBack;

    public final AppCompatImageView buttonConfirm;

    public final FrameLayout content;

    public final AppCompatImageView imageView;

    /**
     * A plain LinearLayout rather than a nested ToolbarBinding as in other screens.
     */
    public final LinearLayout toolbar;

    public FragmentConfirmMediaBinding(FrameLayout root, AppCompatImageView buttonBack, AppCompatImageView buttonConfirm, FrameLayout content, AppCompatImageView imageView, LinearLayout toolbar) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.buttonConfirm = buttonConfirm;
        this.content = content;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
