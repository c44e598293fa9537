/*
 * Holds the views of the writing steps list: a RecyclerView, a SwipeRefreshLayout, a progress view
 * and the toolbar. inflate passes the building to the steps package's inflater through its static
 * inflater field, whose invoke returns this type, and getRoot gives the outer frame.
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
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * The writing steps list (layout fragment_steps).
 */
public final class FragmentStepsBinding implements ViewBinding {
  public final FrameLayout root;
  public final FrameLayout container;
  public final ProgressView progressView;
  public final RecyclerView recyclerView;
  /**
   * The screen must clear swipeRefresh's refreshing state itself once a reload ends; this class
   * only holds the reference.
   */
  public final SwipeRefreshLayout swipeRefresh;
  public final ToolbarBinding toolbar;

  public FragmentStepsBinding(FrameLayout root, FrameLayout container, ProgressView progressView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar) {
    this.root = root;
    this.container = container;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentStepsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return app.steps.StepsBindingInflater.inflater.invoke(inflater, parent, attachToParent);
  }
}
