/*
 * Bundles the twenty-one views of a book's notes screen: a pull layout around the notes list,
 * progress and empty or error states, and a bottom bar whose panels let a note be written, edited,
 * saved, sent or cancelled. Nothing is looked up here; inflate leaves the building to the notes
 * package's inflater, and the screen works with the fields directly.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.hzn.lib.EasyPullLayout;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * The notes of a book with the input bar (layout fragment_notes).
 */
public final class FragmentNotesBinding implements ViewBinding {
  /**
   * root and rootLayout are separate FrameLayout fields; getRoot returns root, so code that needs
   * the outermost view must use that one, not rootLayout.
   */
  public final FrameLayout root;
  public final FrameLayout bottomView;
  public final AppCompatImageView addNoteButton;
  public final AppCompatImageView saveButton;
  public final AppCompatImageView sendButton;
  public final FrameLayout rootLayout;
  public final View divider;
  public final AppCompatEditText noteEditText;
  public final AppCompatEditText noteInput;
  public final ZeroView messageView;
  public final EasyPullLayout pullLayout;
  /**
   * messageView and errorZeroView are both ZeroView empty-state blocks, held apart so each can be
   * shown or hidden on its own.
   */
  public final ZeroView errorZeroView;
  public final AppCompatImageView cancelButton;
  public final LinearLayout inputLayout;
  public final LinearLayout editPanel;
  public final LinearLayout sendPanel;
  public final ProgressView progressView;
  public final RecyclerView notesList;
  public final ImageView refreshIcon;
  public final TextView noteTextView;
  public final ToolbarBinding toolbar;

  /**
   * Arguments of the same type, such as the four AppCompatImageView buttons or the three
   * LinearLayout panels, can be swapped without a compile error, so the caller's order alone
   * decides which view lands in which field.
   */
  public FragmentNotesBinding(FrameLayout root, FrameLayout bottomView, AppCompatImageView addNoteButton, AppCompatImageView saveButton, AppCompatImageView sendButton, FrameLayout rootLayout, View divider, AppCompatEditText noteEditText, AppCompatEditText noteInput, ZeroView messageView, EasyPullLayout pullLayout, ZeroView errorZeroView, AppCompatImageView cancelButton, LinearLayout inputLayout, LinearLayout editPanel, LinearLayout sendPanel, ProgressView progressView, RecyclerView notesList, ImageView refreshIcon, TextView noteTextView, ToolbarBinding toolbar) {
    this.root = root;
    this.bottomView = bottomView;
    this.addNoteButton = addNoteButton;
    this.saveButton = saveButton;
    this.sendButton = sendButton;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.noteEditText = noteEditText;
    this.noteInput = noteInput;
    this.messageView = messageView;
    this.pullLayout = pullLayout;
    this.errorZeroView = errorZeroView;
    this.cancelButton = cancelButton;
    this.inputLayout = inputLayout;
    this.editPanel = editPanel;
    this.sendPanel = sendPanel;
    this.progressView = progressView;
    this.notesList = notesList;
    this.refreshIcon = refreshIcon;
    this.noteTextView = noteTextView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is reached through its companion's getInstance rather than a static field; its
    // invoke already returns this type, so no cast is needed.
    return app.book.notes.NotesBindingInflater.Companion.getInstance().invoke(inflater, parent, attachToParent);
  }
}
