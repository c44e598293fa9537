/*
 * Binds the scene editor's many views, and inflate delegates all building to EditSceneInflater.
 * The constructor stores twenty-eight views as given and finds one more, collapsingToolbar, by
 * searching root itself, so that field depends on the view tree already hanging under root when
 * the constructor runs. getRoot returns root.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.ui.widget.UndoableEditText;

/**
 * One scene being edited: name, text, search and undo (layout fragment_edit_scene, inflated by
 * EditSceneInflater). Fields are named as EditSceneFragment reads them; editorContainer is the
 * root (the inflater hands it twice) and collapsingToolbar the toolbar the inflater only checks.
 */
public final class FragmentEditSceneBinding implements ViewBinding {
  public final FrameLayout root;
  public final AppCompatImageView redoButton;
  public final AppCompatImageView optionsButton;
  public final LinearLayout addTagButton;
  public final AppCompatImageView buttonSearchClose;
  public final AppCompatImageView searchNextButton;
  public final AppCompatImageView searchPrevButton;
  public final AppCompatImageView backButton;
  public final AppCompatImageView searchButton;
  public final AppCompatImageView deleteButton;
  public final AppCompatImageView undoButton;
  public final FrameLayout editorContainer;
  /**
   * The app's UndoableEditText type rather than a stock AppCompatEditText like sceneName.
   */
  public final UndoableEditText sceneText;
  public final AppCompatEditText sceneName;
  public final AppCompatEditText searchInput;
  public final AppCompatImageView tagIcon;
  public final LinearLayout layoutBottomBar;
  public final ConstraintLayout searchPanel;
  public final FrameLayout layoutToolbarButtonLeft;
  public final FrameLayout toolbarContainer;
  public final ProgressView progressView;
  public final NestedScrollView scrollContainer;
  public final AppCompatTextView timestamp;
  public final AppCompatTextView tagName;
  public final AppCompatTextView searchCount;
  public final AppCompatTextView sceneOrder;
  /**
   * A plain View, the only field not of a more specific widget type.
   */
  public final View viewSearchUnderline;
  public final AppCompatTextView wordsCount;
  /**
   * The one field not given to the constructor; it is filled by a lookup in root.
   */
  public final ConstraintLayout collapsingToolbar;

  /**
   * Takes twenty-eight views, one per field except collapsingToolbar. None of them is checked, but
   * root must be non-null because the constructor calls findViewById on it.
   */
  public FragmentEditSceneBinding(FrameLayout root, AppCompatImageView redoButton, AppCompatImageView optionsButton, LinearLayout addTagButton, AppCompatImageView buttonSearchClose, AppCompatImageView searchNextButton, AppCompatImageView searchPrevButton, AppCompatImageView backButton, AppCompatImageView searchButton, AppCompatImageView deleteButton, AppCompatImageView undoButton, FrameLayout editorContainer, UndoableEditText sceneText, AppCompatEditText sceneName, AppCompatEditText searchInput, AppCompatImageView tagIcon, LinearLayout layoutBottomBar, ConstraintLayout searchPanel, FrameLayout layoutToolbarButtonLeft, FrameLayout toolbarContainer, ProgressView progressView, NestedScrollView scrollContainer, AppCompatTextView timestamp, AppCompatTextView tagName, AppCompatTextView searchCount, AppCompatTextView sceneOrder, View viewSearchUnderline, AppCompatTextView wordsCount) {
    this.root = root;
    this.redoButton = redoButton;
    this.optionsButton = optionsButton;
    this.addTagButton = addTagButton;
    this.buttonSearchClose = buttonSearchClose;
    this.searchNextButton = searchNextButton;
    this.searchPrevButton = searchPrevButton;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.deleteButton = deleteButton;
    this.undoButton = undoButton;
    this.editorContainer = editorContainer;
    this.sceneText = sceneText;
    this.sceneName = sceneName;
    this.searchInput = searchInput;
    this.tagIcon = tagIcon;
    this.layoutBottomBar = layoutBottomBar;
    this.searchPanel = searchPanel;
    this.layoutToolbarButtonLeft = layoutToolbarButtonLeft;
    this.toolbarContainer = toolbarContainer;
    this.progressView = progressView;
    this.scrollContainer = scrollContainer;
    this.timestamp = timestamp;
    this.tagName = tagName;
    this.searchCount = searchCount;
    this.sceneOrder = sceneOrder;
    this.viewSearchUnderline = viewSearchUnderline;
    this.wordsCount = wordsCount;
    // findViewById searches root and its descendants and yields null when no view has
    // R.id.layoutToolbar, so collapsingToolbar can be null. A view of another type with that id
    // makes the assignment throw ClassCastException.
    this.collapsingToolbar = root.findViewById(R.id.layoutToolbar);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentEditSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // All construction is left to EditSceneInflater.INSTANCE. Its result is cast here, so an
    // object of another type would throw ClassCastException; the three arguments go through
    // unchanged.
    return (FragmentEditSceneBinding) app.ui.scene.EditSceneInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
