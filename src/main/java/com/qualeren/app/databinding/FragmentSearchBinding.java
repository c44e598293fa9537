/*
 * Gives a search screen typed access to its views: a search field with a clear icon and an
 * underline, tabs over a ViewPager2 of result lists, a progress indicator, and the toolbar in its
 * container. Only the constructor fills the fields, and getRoot returns the outer frame.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ToolbarBinding;
import com.google.android.material.tabs.TabLayout;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_search; SearchBindingInflater looks the views up.
 */
public final class FragmentSearchBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView buttonSearchClear;

    public final FrameLayout container;

    public final LinearLayout content;

    public final AppCompatEditText editTextSearch;

    public final FrameLayout layoutToolbarContainer;

    public final ProgressView progressView;

    /**
     * Nothing in this class links the tabs to the pager; the screen has to connect them itself.
     */
    public final TabLayout tabLayoutLists;

    public final ToolbarBinding toolbar;

    public final ViewPager2 viewPagerLists;

    public final View viewSearchUnderline;

    /**
     * Eleven references come in from the lookup and none is checked; root, container and
     * layoutToolbarContainer share a type, so they must arrive in this order for getRoot to return
     * the outer frame.
     */
    public FragmentSearchBinding(FrameLayout root, AppCompatImageView buttonSearchClear, FrameLayout container,
                                 LinearLayout content, AppCompatEditText editTextSearch, FrameLayout layoutToolbarContainer,
                                 ProgressView progressView, TabLayout tabLayoutLists, ToolbarBinding toolbar,
                                 ViewPager2 viewPagerLists, View viewSearchUnderline) {
        this.root = root;
        this.buttonSearchClear = buttonSearchClear;
        this.container = container;
        this.content = content;
        this.editTextSearch = editTextSearch;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.progressView = progressView;
        this.tabLayoutLists = tabLayoutLists;
        this.toolbar = toolbar;
        this.viewPagerLists = viewPagerLists;
        this.viewSearchUnderline = viewSearchUnderline;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
