/*
 * Inflates fragment_edit_scene_tag and finds its views itself. The constructor looks up each field
 * by id under the root, and the toolbar becomes a NavigationToolbarBinding bound to the
 * toolbarLayout view. inflate builds the view tree, adds it to the parent when asked, then hands
 * it to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.madrapps.pikolo.HSLColorPicker;
import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_edit_scene_tag (EditSceneTagFragment): name, colour picker with its preview
 * and HEX field, the add/save button and the toolbar.
 */
public final class EditSceneTagBinding implements ViewBinding {

  public final FrameLayout root;

  public final LinearLayout content;

  public final NavigationToolbarBinding toolbar;

  public final AppCompatEditText edtName;

  public final HSLColorPicker defaultColor;

  public final AppCompatImageView previewColor;

  public final AppCompatEditText edtHEX;

  public final AppCompatTextView btnAdd;

  public final ProgressView progress;

  /**
   * root must be a FrameLayout, or the cast throws ClassCastException. findViewById returns null
   * for an id not found under root, so a field can end up null without failing here.
   */
  public EditSceneTagBinding(View root) {
    this.root = (FrameLayout) root;
    this.content = root.findViewById(R.id.content);
    // The toolbarLayout view is handed to NavigationToolbarBinding.bind, so the toolbar's views
    // come from under that view, not from root directly.
    this.toolbar = NavigationToolbarBinding.bind(root.findViewById(R.id.toolbarLayout));
    this.edtName = root.findViewById(R.id.edtName);
    this.defaultColor = root.findViewById(R.id.defaultColor);
    this.previewColor = root.findViewById(R.id.previewColor);
    this.edtHEX = root.findViewById(R.id.edtHEX);
    this.btnAdd = root.findViewById(R.id.btnAdd);
    this.progress = root.findViewById(R.id.progress);
  }

  public static EditSceneTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the view the parent's layout params and
    // returns the inflated root itself. Inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_edit_scene_tag, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    // When it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return new EditSceneTagBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
