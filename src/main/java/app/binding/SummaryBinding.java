/*
 * Holds the summary screen's toolbar binding, tab strip, search and summary text fields, and
 * progress view. inflate builds the tree from fragment_summary and looks each view up by id before
 * calling the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * The book's summaries, one tab each, with a search field (layout fragment_summary).
 */
public final class SummaryBinding implements ViewBinding {
  public final FrameLayout root;
  public final ToolbarBinding toolbar;
  public final TabLayout tabLayout;
  public final EditText searchText;
  public final EditText summaryText;
  public final ProgressView progressView;

  public SummaryBinding(FrameLayout root, ToolbarBinding toolbar, TabLayout tabLayout, EditText searchText, EditText summaryText, ProgressView progressView) {
    this.root = root;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.searchText = searchText;
    this.summaryText = summaryText;
    this.progressView = progressView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Inflates without attaching, so the parent only lends layout params, then adds the view by hand
   * when asked; a null parent with attachToParent true fails at addView. The cast throws
   * ClassCastException if the layout's root is not a FrameLayout. A missing id passes null into
   * the constructor.
   */
  public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new SummaryBinding((FrameLayout) view, ToolbarBinding.bind(view.findViewById(R.id.toolbar)),
        view.findViewById(R.id.tabLayout), view.findViewById(R.id.searchText), view.findViewById(R.id.summaryText),
        view.findViewById(R.id.progressView));
  }
}
