/*
 * Holds the views of the world screen: a list of world features with pull-to-refresh, a floating
 * button that adds a feature, progress and empty-state views, and the toolbar. inflate passes the
 * work to the world package's inflater object, which returns this type, and getRoot gives the
 * outer frame.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * The world screen: its features list under the toolbar (layout fragment_world).
 */
public final class FragmentWorldBinding implements ViewBinding {
  public final FrameLayout root;
  public final FloatingActionButton buttonAddWorldFeature;
  public final FrameLayout container;
  public final ProgressView progressView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;
  public final ToolbarBinding toolbar;
  public final ZeroView zeroView;

  /**
   * Eight references arrive already found and are stored as given; root and container are both
   * FrameLayouts, so their order in the call decides which one getRoot returns.
   */
  public FragmentWorldBinding(FrameLayout root, FloatingActionButton buttonAddWorldFeature, FrameLayout container, ProgressView progressView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar, ZeroView zeroView) {
    this.root = root;
    this.buttonAddWorldFeature = buttonAddWorldFeature;
    this.container = container;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.zeroView = zeroView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentWorldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return app.ui.world.WorldBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
