/*
 * Keeps the views of one swipeable image element, passed in already found. They are an image, a
 * card, the main and right-swipe frames, the SwipeLayout and a LinearLayoutCompat named zeroView;
 * getRoot gives the outer frame.
 */
package com.qualeren.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * An image element of a section (layout item_world_feature_section_element_image); the root also
 * fills the seventh slot. The row makes it in createBinding.
 */
public final class PersonalityFeatureTypeDao implements ViewBinding {
  /**
   * Every field is public and final, so pointing one at a different view means building a new
   * binding.
   */
  public final FrameLayout root;
  public final AppCompatImageView imageView;
  public final CardView layoutDestinationAvatar;
  public final FrameLayout layoutMain;
  public final FrameLayout layoutRightSwipe;
  public final FrameLayout layoutRightSwipeBackground;
  public final FrameLayout container;
  public final SwipeLayout swipeLayout;
  public final LinearLayoutCompat zeroView;

  /**
   * Five parameters are FrameLayouts (root, layoutMain, layoutRightSwipe,
   * layoutRightSwipeBackground, container), so only their order tells them apart. When root also
   * fills container, both fields name one view.
   */
  public PersonalityFeatureTypeDao(FrameLayout root, AppCompatImageView imageView, CardView layoutDestinationAvatar, FrameLayout layoutMain, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, FrameLayout container, SwipeLayout swipeLayout, LinearLayoutCompat zeroView) {
    this.root = root;
    this.imageView = imageView;
    this.layoutDestinationAvatar = layoutDestinationAvatar;
    this.layoutMain = layoutMain;
    this.layoutRightSwipe = layoutRightSwipe;
    this.layoutRightSwipeBackground = layoutRightSwipeBackground;
    this.container = container;
    this.swipeLayout = swipeLayout;
    this.zeroView = zeroView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
