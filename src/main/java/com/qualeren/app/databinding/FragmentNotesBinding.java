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
  public final FrameLayout root;
  public final FrameLayout bottomView;
  public final AppCompatImageView buttonAttachFile;
  public final AppCompatImageView buttonSave;
  public final AppCompatImageView sendButton;
  public final FrameLayout container;
  public final View divider;
  public final AppCompatEditText editTextEditNote;
  public final AppCompatEditText noteInput;
  public final ZeroView messageView;
  public final EasyPullLayout epl;
  public final ZeroView errorZeroView;
  public final AppCompatImageView icCancelEditing;
  public final LinearLayout inputLayout;
  public final LinearLayout layoutEdit;
  public final LinearLayout layoutSend;
  public final ProgressView progressView;
  public final RecyclerView notesList;
  public final ImageView refreshIcon;
  public final TextView sample;
  public final ToolbarBinding toolbar;

  public FragmentNotesBinding(FrameLayout root, FrameLayout bottomView, AppCompatImageView buttonAttachFile, AppCompatImageView buttonSave, AppCompatImageView sendButton, FrameLayout container, View divider, AppCompatEditText editTextEditNote, AppCompatEditText noteInput, ZeroView messageView, EasyPullLayout epl, ZeroView errorZeroView, AppCompatImageView icCancelEditing, LinearLayout inputLayout, LinearLayout layoutEdit, LinearLayout layoutSend, ProgressView progressView, RecyclerView notesList, ImageView refreshIcon, TextView sample, ToolbarBinding toolbar) {
    this.root = root;
    this.bottomView = bottomView;
    this.buttonAttachFile = buttonAttachFile;
    this.buttonSave = buttonSave;
    this.sendButton = sendButton;
    this.container = container;
    this.divider = divider;
    this.editTextEditNote = editTextEditNote;
    this.noteInput = noteInput;
    this.messageView = messageView;
    this.epl = epl;
    this.errorZeroView = errorZeroView;
    this.icCancelEditing = icCancelEditing;
    this.inputLayout = inputLayout;
    this.layoutEdit = layoutEdit;
    this.layoutSend = layoutSend;
    this.progressView = progressView;
    this.notesList = notesList;
    this.refreshIcon = refreshIcon;
    this.sample = sample;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return app.book.notes.NotesBindingInflater.Companion.getInstance().invoke(inflater, parent, attachToParent);
  }
}
