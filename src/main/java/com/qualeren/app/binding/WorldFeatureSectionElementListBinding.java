/*
 * Holds the views of one list element, passed in already found: the main and right-swipe frames,
 * the SwipeLayout, and the nested RecyclerView for the element's values. getRoot gives the outer
 * frame.
 */
package com.qualeren.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * A list element of a section: its values as a nested list, swipeable (layout
 * item_world_feature_section_element_list). The row makes it in createBinding.
 */
public final class WorldFeatureSectionElementListBinding implements ViewBinding {
  public final FrameLayout root;
  public final FrameLayout layoutMain;
  public final FrameLayout layoutRightSwipe;
  public final FrameLayout layoutRightSwipeBackground;
  public final RecyclerView recyclerViewElementsList;
  public final SwipeLayout swipeLayout;

  /**
   * Four parameters are FrameLayouts: root, layoutMain, layoutRightSwipe and
   * layoutRightSwipeBackground. Only the caller's order keeps each field on its own view, and a
   * swap still compiles.
   */
  public WorldFeatureSectionElementListBinding(FrameLayout root, FrameLayout layoutMain, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, RecyclerView recyclerViewElementsList, SwipeLayout swipeLayout) {
    this.root = root;
    this.layoutMain = layoutMain;
    this.layoutRightSwipe = layoutRightSwipe;
    this.layoutRightSwipeBackground = layoutRightSwipeBackground;
    this.recyclerViewElementsList = recyclerViewElementsList;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
