/*
 * Keeps references to a list row's views: the SwipeLayout, the main FrameLayout, a right-hand
 * swipe layer with its own separate background layer, and the name text. The constructor only
 * stores them, and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * A world feature's section row: its title, swiped to the left for its actions (layout
 * item_world_feature_section_list). The row makes it in createBinding.
 */
public final class WorldFeatureSectionBinding implements ViewBinding {
  public final FrameLayout root;
  public final FrameLayout layoutMain;
  /**
   * The right-side swipe layer; its background is a separate view, kept in
   * layoutRightSwipeBackground.
   */
  public final FrameLayout layoutRightSwipe;
  public final FrameLayout layoutRightSwipeBackground;
  public final SwipeLayout swipeLayout;
  public final AppCompatTextView textViewName;

  /**
   * Stores the arguments as given with no lookups, so the caller must pass views that belong to
   * the same row.
   */
  public WorldFeatureSectionBinding(FrameLayout root, FrameLayout layoutMain, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, SwipeLayout swipeLayout, AppCompatTextView textViewName) {
    this.root = root;
    this.layoutMain = layoutMain;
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
