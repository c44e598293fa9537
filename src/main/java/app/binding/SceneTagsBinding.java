/*
 * Finds the scene tags screen's views itself instead of receiving them. inflate builds the tree
 * from fragment_scene_tags, then the constructor resolves every field by id from its root. A view
 * inflated elsewhere can also be bound by calling the constructor directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_scene_tags (SceneTagsFragment): the tag list, its empty image, the add
 * button and the toolbar.
 */
public final class SceneTagsBinding implements ViewBinding {

  public final FrameLayout root;

  public final LinearLayout content;

  public final NavigationToolbarBinding navigation;

  public final RecyclerView recycler;

  public final AppCompatImageView imgEmpty;

  public final AppCompatTextView btnAdd;

  public final ProgressView progress;

  /**
   * Casts the root to FrameLayout, so a root of another type throws ClassCastException. An id that
   * is missing from the tree leaves its field null.
   */
  public SceneTagsBinding(View root) {
    this.root = (FrameLayout) root;
    this.content = root.findViewById(R.id.content);
    this.navigation = NavigationToolbarBinding.bind(root.findViewById(R.id.toolbarLayout));
    this.recycler = root.findViewById(R.id.recycler);
    this.imgEmpty = root.findViewById(R.id.imgEmpty);
    this.btnAdd = root.findViewById(R.id.btnAdd);
    this.progress = root.findViewById(R.id.progress);
  }

  public static SceneTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; the view is then
    // added by hand when asked. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_scene_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SceneTagsBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
