/*
 * Gathers the views of the tag-filter screen in one object: an apply action, a list of tags, a
 * progress indicator, an empty-state block and the toolbar. The static inflate method passes the
 * building to the notetags inflater object, which returns this type directly, and getRoot exposes
 * the outer frame that callers attach.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * The note tags to filter by (layout fragment_note_tags).
 */
public final class FragmentNoteTagsBinding implements ViewBinding {
  public final FrameLayout root;
  public final AppCompatTextView applyButton;
  public final FrameLayout container;
  public final LinearLayout contentView;
  public final FrameLayout dividerView;
  public final ProgressView progressView;
  public final RecyclerView recyclerView;
  public final ToolbarBinding toolbarView;
  public final ZeroView emptyView;

  /**
   * Takes every view already found; the constructor does no lookups or checks of its own, so a
   * null argument stays null in its field.
   */
  public FragmentNoteTagsBinding(FrameLayout root, AppCompatTextView applyButton, FrameLayout container, LinearLayout contentView, FrameLayout dividerView, ProgressView progressView, RecyclerView recyclerView, ToolbarBinding toolbarView, ZeroView emptyView) {
    this.root = root;
    this.applyButton = applyButton;
    this.container = container;
    this.contentView = contentView;
    this.dividerView = dividerView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    // The toolbar is kept as its ToolbarBinding object rather than as a View, so its own views are
    // reached through it.
    this.toolbarView = toolbarView;
    this.emptyView = emptyView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentNoteTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return app.ui.notetags.NoteTagsBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
