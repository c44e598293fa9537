/*
 * Holds the views of a world feature's sections screen: an add button, a header container, a list
 * with its content container, a progress view and the toolbar. inflate passes the building to the
 * world package's sections inflater, and getRoot returns the outer frame.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * The sections of a world feature (layout fragment_world_feature_sections).
 */
public final class WorldFeatureSectionsBinding implements ViewBinding {
  public final FrameLayout root;
  /**
   * The add action is a FrameLayout, so its click handling is whatever listener the screen
   * attaches to this frame.
   */
  public final FrameLayout addButton;
  public final FrameLayout container;
  public final LinearLayout contentContainer;
  public final FrameLayout headerContainer;
  public final ProgressView progressView;
  public final RecyclerView recyclerView;
  public final ToolbarBinding toolbar;

  /**
   * All eight references are stored unchecked; four are FrameLayouts, so their order in the call
   * alone decides which field gets which frame.
   */
  public WorldFeatureSectionsBinding(FrameLayout root, FrameLayout addButton, FrameLayout container, LinearLayout contentContainer, FrameLayout headerContainer, ProgressView progressView, RecyclerView recyclerView, ToolbarBinding toolbar) {
    this.root = root;
    this.addButton = addButton;
    this.container = container;
    this.contentContainer = contentContainer;
    this.headerContainer = headerContainer;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static WorldFeatureSectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return app.ui.world.WorldFeatureSectionsBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
