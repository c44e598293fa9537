/*
 * Builds this binding from the welcome layout. It inflates the layout and finds the toolbar,
 * progress view, container and font button by id. The toolbar and progress view are wrapped
 * together into one LoadingToolbarBinding. getRoot returns the inflated FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.R;

/**
 * The screen of the welcome twin of NoAuthBinding: export your books to a folder (layout fragment_welcome).
 */
public final class WelcomeBinding implements ViewBinding {
  public final FrameLayout root;
  public final LoadingToolbarBinding toolbar;
  public final LinearLayout container;
  public final AppCompatTextView buttonLoadFonts;
  public WelcomeBinding(FrameLayout root, LoadingToolbarBinding toolbar, LinearLayout container, AppCompatTextView buttonLoadFonts) {
    this.root = root;
    this.toolbar = toolbar;
    this.container = container;
    this.buttonLoadFonts = buttonLoadFonts;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Inflates without attaching and adds the view to parent itself only when attachToParent is
   * true, so parent must be non-null in that case. The cast to FrameLayout fails if the layout's
   * top view has another type.
   */
  public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Both ids are searched in the whole inflated tree. The toolbar view is bound through
    // ToolbarBinding.bind and paired with the progress view in a single LoadingToolbarBinding.
    return new WelcomeBinding((FrameLayout) view,
        new LoadingToolbarBinding(ToolbarBinding.bind(view.findViewById(R.id.toolbar)), view.findViewById(R.id.progressView)),
        view.findViewById(R.id.container), view.findViewById(R.id.buttonLoadFonts));
  }
}
