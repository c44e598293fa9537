/*
 * Collects the views of a writing step's info screen: tabs above a ViewPager2 of pages in a
 * content layout, with the toolbar in the outer container. inflate leaves the work to the steps
 * package's info inflater, and getRoot returns the outermost frame.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.ToolbarBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * The info pages of a writing step (layout fragment_steps_info).
 */
public final class FragmentStepsInfoBinding implements ViewBinding {
  public final FrameLayout root;
  public final FrameLayout container;
  public final LinearLayout content;
  /**
   * tabLayout and viewPager are held apart and nothing here links them, so the screen has to
   * connect the tabs to the pages.
   */
  public final TabLayout tabLayout;
  public final ToolbarBinding toolbar;
  public final ViewPager2 viewPager;

  public FragmentStepsInfoBinding(FrameLayout root, FrameLayout container, LinearLayout content, TabLayout tabLayout, ToolbarBinding toolbar, ViewPager2 viewPager) {
    this.root = root;
    this.container = container;
    this.content = content;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentStepsInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return app.steps.StepsInfoBindingInflater.inflater.invoke(inflater, parent, attachToParent);
  }
}
