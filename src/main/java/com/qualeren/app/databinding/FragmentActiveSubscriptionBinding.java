/*
 * Holds the views of the active-subscription screen in final fields that the constructor sets once
 * and never changes. The class has no inflate or bind method, so the caller must find each view
 * itself and pass it in, and getRoot simply returns the first constructor argument.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.ToolbarBinding;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding for fragment_active_subscription.
 */
public final class FragmentActiveSubscriptionBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatTextView activeMessage;

    public final FrameLayout rootLayout;

    public final LinearLayout content;

    public final DotsIndicator dotsIndicator;

    public final ViewPager2 slider;

    /**
     * A nested binding, not a View: the toolbar's own views are reached through its fields.
     */
    public final ToolbarBinding toolbar;

    public FragmentActiveSubscriptionBinding(final FrameLayout root, final AppCompatTextView activeMessage, final FrameLayout rootLayout, final LinearLayout content, final DotsIndicator dotsIndicator, final ViewPager2 slider, final ToolbarBinding toolbar) {
        this.root = root;
        this.activeMessage = activeMessage;
        this.rootLayout = rootLayout;
        this.content = content;
        this.dotsIndicator = dotsIndicator;
        this.slider = slider;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
