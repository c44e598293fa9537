package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * A world feature's section as a page of the feature screen's pager: the section's elements, or
 * the zero view when it has none (layout item_world_feature_section). The row makes it in
 * createBinding.
 */
public final class WorldFeatureSectionPageBinding implements ViewBinding {
  public final FrameLayout root;
  public final RecyclerView recyclerViewSections;
  public final FrameLayout container;
  public final ZeroView zeroView;

  public WorldFeatureSectionPageBinding(FrameLayout root, RecyclerView recyclerViewSections, FrameLayout container, ZeroView zeroView) {
    this.root = root;
    this.recyclerViewSections = recyclerViewSections;
    this.container = container;
    this.zeroView = zeroView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
