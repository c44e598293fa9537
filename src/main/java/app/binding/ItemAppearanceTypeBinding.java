/*
 * Inflates the swipeable appearance-type list item and holds typed references to its views.
 * inflate creates the layout without attaching it to parent, then looks up each required child by
 * ID in order and throws on the first one that is absent. Only when all are found is the binding
 * built, with the root cast to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeren.app.R;

import androidx.viewbinding.ViewBindings;

import ru.rambler.libs.swipe_layout.SwipeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemAppearanceTypeBinding implements ViewBinding {

  public final FrameLayout root;

  public final FrameLayout mainLayout;

  public final FrameLayout rightSwipeLayout;

  public final FrameLayout rightSwipeBackground;

  public final SwipeLayout swipeLayout;

  public final AppCompatTextView nameView;

  /**
   * Takes the views as given with no checks; inflate is the path that verifies them.
   */
  public ItemAppearanceTypeBinding(final FrameLayout root, final FrameLayout mainLayout,
      final FrameLayout rightSwipeLayout, final FrameLayout rightSwipeBackground,
      final SwipeLayout swipeLayout, final AppCompatTextView nameView) {
    this.root = root;
    this.mainLayout = mainLayout;
    this.rightSwipeLayout = rightSwipeLayout;
    this.rightSwipeBackground = rightSwipeBackground;
    this.swipeLayout = swipeLayout;
    this.nameView = nameView;
  }

  public static ItemAppearanceTypeBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // Passing false keeps the view unattached while parent still supplies its layout params, so
    // the caller decides when to add it.
    View root = inflater.inflate(R.layout.item_appearance_type, parent, false);
    int id = R.id.layoutMain;
    FrameLayout layoutMain = (FrameLayout) ViewBindings.findChildViewById(root, id);
    if (layoutMain != null) {
      // The inner content layout must exist for inflation to succeed, but it is not stored in the
      // binding.
      id = R.id.layoutMainContent;
      LinearLayout layoutMainContent = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (layoutMainContent != null) {
        id = R.id.layoutRightSwipe;
        FrameLayout layoutRightSwipe = (FrameLayout) ViewBindings.findChildViewById(root, id);
        if (layoutRightSwipe != null) {
          id = R.id.layoutRightSwipeBackground;
          FrameLayout layoutRightSwipeBackground = (FrameLayout) ViewBindings.findChildViewById(root, id);
          if (layoutRightSwipeBackground != null) {
            id = R.id.swipeLayout;
            SwipeLayout swipeLayout = (SwipeLayout) ViewBindings.findChildViewById(root, id);
            if (swipeLayout != null) {
              // The text view under textViewName is exposed as nameView.
              id = R.id.textViewName;
              AppCompatTextView textViewName = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
              if (textViewName != null) {
                return new ItemAppearanceTypeBinding((FrameLayout) root, layoutMain, layoutRightSwipe,
                    layoutRightSwipeBackground, swipeLayout, textViewName);
              }
            }
          }
        }
      }
    }
    // id names the last lookup tried, so the message points at the first missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
