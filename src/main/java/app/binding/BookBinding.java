package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The book screen: the open tab's fragment above the tab bar (layout fragment_book). The root is
 * also the container; BookFragmentBindingInflater makes it.
 */
public final class BookBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final ComposeView composeView;
  public final ConstraintLayout container;
  public final FrameLayout fragmentContainer;

  public BookBinding(ConstraintLayout root, ComposeView composeView, ConstraintLayout container, FrameLayout fragmentContainer) {
    this.root = root;
    this.composeView = composeView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
