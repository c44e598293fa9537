/*
 * Twelve final fields, filled once by the constructor, give direct references to a row's swipe
 * layout and its frames, texts, icon and delete images. The binding wires no swipe or click
 * behaviour; that is left to callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * A world feature's row: icon, name and its sections' titles, swiped aside to delete or hide it
 * (layout item_world_feature). The row makes it in createBinding.
 */
public final class ItemWorldFeatureBinding implements ViewBinding {
  public final FrameLayout root;
  /**
   * deleteBackground and deleteIcon are separate views, so callers can change each on its own.
   */
  public final AppCompatImageView deleteBackground;
  public final AppCompatImageView deleteIcon;
  public final AppCompatImageView icon;
  public final FrameLayout layoutLeftSwipe;
  public final FrameLayout layoutLeftSwipeBackground;
  public final FrameLayout layoutMain;
  public final FrameLayout layoutRightSwipe;
  public final FrameLayout layoutRightSwipeBackground;
  /**
   * Swipe container; callers set its thresholds and listeners.
   */
  public final SwipeLayout swipeLayout;
  public final AppCompatTextView textViewInfo;
  public final AppCompatTextView textViewName;

  /**
   * Takes six FrameLayouts, three image views and two text views, several of them adjacent, so a
   * misordered call still compiles. Keep the order equal to the field list.
   */
  public ItemWorldFeatureBinding(FrameLayout root, AppCompatImageView deleteBackground, AppCompatImageView deleteIcon, AppCompatImageView icon, FrameLayout layoutLeftSwipe, FrameLayout layoutLeftSwipeBackground, FrameLayout layoutMain, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, SwipeLayout swipeLayout, AppCompatTextView textViewInfo, AppCompatTextView textViewName) {
    this.root = root;
    this.deleteBackground = deleteBackground;
    this.deleteIcon = deleteIcon;
    this.icon = icon;
    this.layoutLeftSwipe = layoutLeftSwipe;
    this.layoutLeftSwipeBackground = layoutLeftSwipeBackground;
    this.layoutMain = layoutMain;
    this.layoutRightSwipe = layoutRightSwipe;
    this.layoutRightSwipeBackground = layoutRightSwipeBackground;
    this.swipeLayout = swipeLayout;
    this.textViewInfo = textViewInfo;
    this.textViewName = textViewName;
  }

  /**
   * Returns root, the outer FrameLayout.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
