/*
 * Holds the views of one text element, passed in already found: an AppCompatEditText and an
 * AppCompatTextView for the name, the main, content and right-swipe frames, and the SwipeLayout.
 * getRoot gives the outer frame.
 */
package com.qualeren.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * A text element of a section, editable or shown as a label (layout
 * item_world_feature_section_element_text). The row makes it in createBinding.
 */
public final class WorldFeatureSectionElementTextBinding implements ViewBinding {
  public final FrameLayout root;
  /**
   * Both name views are always held. This class does not choose between them, so which one shows
   * is up to the row.
   */
  public final AppCompatEditText editTextName;
  public final FrameLayout layoutMain;
  public final FrameLayout layoutMainContent;
  public final FrameLayout layoutRightSwipe;
  public final FrameLayout layoutRightSwipeBackground;
  public final SwipeLayout swipeLayout;
  public final AppCompatTextView textViewName;

  /**
   * Five FrameLayout parameters follow one another, so only the caller's order keeps root,
   * layoutMain, layoutMainContent and the two swipe frames apart.
   */
  public WorldFeatureSectionElementTextBinding(FrameLayout root, AppCompatEditText editTextName, FrameLayout layoutMain, FrameLayout layoutMainContent, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, SwipeLayout swipeLayout, AppCompatTextView textViewName) {
    this.root = root;
    this.editTextName = editTextName;
    this.layoutMain = layoutMain;
    this.layoutMainContent = layoutMainContent;
    this.layoutRightSwipe = layoutRightSwipe;
    this.layoutRightSwipeBackground = layoutRightSwipeBackground;
    this.swipeLayout = swipeLayout;
    this.textViewName = textViewName;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
