/*
 * Holds the views of one world feature's screen: tabs over a ViewPager2 of pages, an expandable
 * floating button with three options, pull-to-refresh, progress and empty-state views, and the
 * toolbar. Fifteen views come through the constructor, while the divider under the tabs is looked
 * up from root as the object is built; inflate defers to the world package's feature inflater.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.ToolbarBinding;
import com.google.android.material.tabs.TabLayout;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;
import com.nambimobile.widgets.efab.FabOption;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * One world feature: its sections as tabs and pages (layout fragment_world_feature).
 */
public final class FragmentWorldFeatureBinding implements ViewBinding {
  /**
   * Here root and container are RelativeLayouts rather than FrameLayouts; getRoot returns root.
   */
  public final RelativeLayout root;
  public final ExpandableFab expandableFab;
  public final RelativeLayout container;
  public final ConstraintLayout content;
  /**
   * The three FabOption fields are the options of the expandable floating button, told apart only
   * by their position in the constructor call.
   */
  public final FabOption firstFabOption;
  public final FabOption secondFabOption;
  public final FabOption thirdFabOption;
  public final ExpandableFabLayout layoutFab;
  public final FrameLayout toolbarLayout;
  public final ProgressView progressView;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final TabLayout tabLayout;
  public final ToolbarBinding toolbar;
  public final ViewPager2 viewPager;
  public final ZeroView emptyView;
  /** The line under the tabs, shown with them. */
  public final View tabsDivider;

  public FragmentWorldFeatureBinding(RelativeLayout root, ExpandableFab expandableFab, RelativeLayout container, ConstraintLayout content, FabOption firstFabOption, FabOption secondFabOption, FabOption thirdFabOption, ExpandableFabLayout layoutFab, FrameLayout toolbarLayout, ProgressView progressView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, ToolbarBinding toolbar, ViewPager2 viewPager, ZeroView emptyView) {
    this.root = root;
    this.expandableFab = expandableFab;
    this.container = container;
    this.content = content;
    this.firstFabOption = firstFabOption;
    this.secondFabOption = secondFabOption;
    this.thirdFabOption = thirdFabOption;
    this.layoutFab = layoutFab;
    this.toolbarLayout = toolbarLayout;
    this.progressView = progressView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.emptyView = emptyView;
    // The divider is not a constructor argument but is found with findViewById on root; if the
    // layout has no view with that id the field stays null, and a null root would make this line
    // throw.
    this.tabsDivider = root.findViewById(com.qualeren.app.R.id.tabsDivider);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentWorldFeatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return app.ui.world.WorldFeatureBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
