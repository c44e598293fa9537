/*
 * Holds the three views of the develop screen in final fields set by the constructor. With no
 * inflate or bind in the class, the caller supplies them, and getRoot returns the FrameLayout
 * root.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_develop.
 */
public final class FragmentDevelopBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatTextView backButton;

    public final ScrollView innerContainer;

    public FragmentDevelopBinding(final FrameLayout root, final AppCompatTextView backButton, final ScrollView innerContainer) {
        this.root = root;
        this.backButton = backButton;
        this.innerContainer = innerContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
