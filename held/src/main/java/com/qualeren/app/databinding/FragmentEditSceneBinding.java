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
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.ui.widget.UndoableEditText;

/**
 * One scene being edited: name, text, search and undo (layout fragment_edit_scene).
 */
public final class FragmentEditSceneBinding implements ViewBinding {
  public final FrameLayout root;
  public final AppCompatImageView redoButton;
  public final AppCompatImageView buttonSave;
  public final LinearLayout buttonSceneTag;
  public final AppCompatImageView buttonSearchClose;
  public final AppCompatImageView buttonSearchNext;
  public final AppCompatImageView buttonSearchPrevious;
  public final AppCompatImageView buttonToolbarLeft;
  public final AppCompatImageView buttonToolbarRight;
  public final AppCompatImageView buttonToolbarRightSecond;
  public final AppCompatImageView undoButton;
  public final FrameLayout container;
  public final UndoableEditText sceneText;
  public final AppCompatEditText editTextSceneName;
  public final AppCompatEditText searchInput;
  public final AppCompatImageView imageViewSceneTag;
  public final LinearLayout layoutBottomBar;
  public final ConstraintLayout layoutSearch;
  public final FrameLayout layoutToolbarButtonLeft;
  public final FrameLayout layoutToolbarContainer;
  public final ProgressView progressView;
  public final NestedScrollView scrollView;
  public final AppCompatTextView textViewEditTimestamp;
  public final AppCompatTextView textViewSceneTag;
  public final AppCompatTextView textViewSearchPosition;
  public final AppCompatTextView textViewToolbarSubHeader;
  public final View viewSearchUnderline;
  public final AppCompatTextView wordCounter;

  public FragmentEditSceneBinding(FrameLayout root, AppCompatImageView redoButton, AppCompatImageView buttonSave, LinearLayout buttonSceneTag, AppCompatImageView buttonSearchClose, AppCompatImageView buttonSearchNext, AppCompatImageView buttonSearchPrevious, AppCompatImageView buttonToolbarLeft, AppCompatImageView buttonToolbarRight, AppCompatImageView buttonToolbarRightSecond, AppCompatImageView undoButton, FrameLayout container, UndoableEditText sceneText, AppCompatEditText editTextSceneName, AppCompatEditText searchInput, AppCompatImageView imageViewSceneTag, LinearLayout layoutBottomBar, ConstraintLayout layoutSearch, FrameLayout layoutToolbarButtonLeft, FrameLayout layoutToolbarContainer, ProgressView progressView, NestedScrollView scrollView, AppCompatTextView textViewEditTimestamp, AppCompatTextView textViewSceneTag, AppCompatTextView textViewSearchPosition, AppCompatTextView textViewToolbarSubHeader, View viewSearchUnderline, AppCompatTextView wordCounter) {
    this.root = root;
    this.redoButton = redoButton;
    this.buttonSave = buttonSave;
    this.buttonSceneTag = buttonSceneTag;
    this.buttonSearchClose = buttonSearchClose;
    this.buttonSearchNext = buttonSearchNext;
    this.buttonSearchPrevious = buttonSearchPrevious;
    this.buttonToolbarLeft = buttonToolbarLeft;
    this.buttonToolbarRight = buttonToolbarRight;
    this.buttonToolbarRightSecond = buttonToolbarRightSecond;
    this.undoButton = undoButton;
    this.container = container;
    this.sceneText = sceneText;
    this.editTextSceneName = editTextSceneName;
    this.searchInput = searchInput;
    this.imageViewSceneTag = imageViewSceneTag;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutSearch = layoutSearch;
    this.layoutToolbarButtonLeft = layoutToolbarButtonLeft;
    this.layoutToolbarContainer = layoutToolbarContainer;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.textViewEditTimestamp = textViewEditTimestamp;
    this.textViewSceneTag = textViewSceneTag;
    this.textViewSearchPosition = textViewSearchPosition;
    this.textViewToolbarSubHeader = textViewToolbarSubHeader;
    this.viewSearchUnderline = viewSearchUnderline;
    this.wordCounter = wordCounter;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentEditSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (FragmentEditSceneBinding) app.ui.scene.EditSceneInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
