package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a toolbar container (toolbarLayout) holding layout_toolbar; the tag screens reach
 * the toolbar's views and its container through it.
 */
public final class NavigationToolbarBinding implements ViewBinding {

  public final FrameLayout toolbarLayout;

  public final AppCompatImageView buttonToolbarLeft;

  public final AppCompatImageView buttonToolbarRight;

  public final AppCompatTextView headerView;

  public final AppCompatTextView subHeaderView;

  public NavigationToolbarBinding(FrameLayout toolbarLayout, ToolbarBinding toolbar) {
    this.toolbarLayout = toolbarLayout;
    this.buttonToolbarLeft = toolbar.buttonToolbarLeft;
    this.buttonToolbarRight = toolbar.buttonToolbarRight;
    this.headerView = toolbar.headerView;
    this.subHeaderView = toolbar.subHeaderView;
  }

  /** Binds a container whose first child is layout_toolbar. */
  public static NavigationToolbarBinding bind(View toolbarLayout) {
    FrameLayout layout = (FrameLayout) toolbarLayout;
    return new NavigationToolbarBinding(layout, ToolbarBinding.bind(layout.getChildAt(0)));
  }

  @Override
  public View getRoot() {
    return toolbarLayout;
  }
}
