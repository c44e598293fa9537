/*
 * Creates the no-account screen's binding in one step. inflate builds fragment_no_auth, pairs the
 * included toolbar with the progress view in a LoadingToolbarBinding, and finds content and both
 * buttons with findViewById. The constructor is public and only stores what it receives.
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
 * The screen of "continue without an account": export your books to a folder (layout fragment_no_auth).
 */
public final class NoAuthBinding implements ViewBinding {
  public final FrameLayout root;
  /**
   * Pairs the toolbar with the screen's progress view, so toolbar.setLoading shows or hides that
   * progress.
   */
  public final LoadingToolbarBinding toolbar;
  public final LinearLayout content;
  public final AppCompatTextView buttonLoadFonts;
  public final AppCompatTextView buttonBack;

  public NoAuthBinding(FrameLayout root, LoadingToolbarBinding toolbar, LinearLayout content, AppCompatTextView buttonLoadFonts, AppCompatTextView buttonBack) {
    this.root = root;
    this.toolbar = toolbar;
    this.content = content;
    this.buttonLoadFonts = buttonLoadFonts;
    this.buttonBack = buttonBack;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Inflates without attaching and then adds the view to parent when asked, so parent must be
   * non-null in that case.
   */
  public static NoAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_no_auth, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new NoAuthBinding((FrameLayout) view,
        new LoadingToolbarBinding(ToolbarBinding.bind(view.findViewById(R.id.toolbar)), view.findViewById(R.id.progressView)),
        view.findViewById(R.id.content), view.findViewById(R.id.buttonLoadFonts), view.findViewById(R.id.buttonBack));
  }
}
