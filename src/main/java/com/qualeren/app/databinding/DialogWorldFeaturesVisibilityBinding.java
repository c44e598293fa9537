/*
 * Builds the world filter sheet's binding from its layout. inflate creates the tree and attaches
 * it to the parent on request. It then looks up the four child views in a fixed order and either
 * returns a binding holding them all or throws for the first one absent.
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
import androidx.viewbinding.ViewBindings;
import com.qualeren.app.R;

/**
 * The world's filter sheet: one row per feature to show or hide it, with cancel and apply (layout
 * dialog_world_features_visibility).
 */
public final class DialogWorldFeaturesVisibilityBinding implements ViewBinding {
  public final FrameLayout root;
  public final AppCompatTextView cancelButton;
  public final LinearLayout content;
  public final AppCompatTextView copyButton;
  public final RecyclerView recyclerView;

  public DialogWorldFeaturesVisibilityBinding(FrameLayout root, AppCompatTextView cancelButton, LinearLayout content, AppCompatTextView copyButton, RecyclerView recyclerView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.content = content;
    this.copyButton = copyButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static DialogWorldFeaturesVisibilityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies the parent's layout params without
    // adding the view, so the addView below decides attaching. parent may be null only when
    // attachToParent is false.
    View view = inflater.inflate(R.layout.dialog_world_features_visibility, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // missingId always holds the id being looked up, so when a check fails it is the id the
    // exception names; e.g. an absent content leaves it at R.id.content.
    int missingId = R.id.cancelButton;
    AppCompatTextView cancelButton = ViewBindings.findChildViewById(view, missingId);
    if (cancelButton != null) {
      missingId = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(view, missingId);
      if (content != null) {
        missingId = R.id.copyButton;
        AppCompatTextView copyButton = ViewBindings.findChildViewById(view, missingId);
        if (copyButton != null) {
          missingId = R.id.recyclerView;
          RecyclerView recyclerView = ViewBindings.findChildViewById(view, missingId);
          if (recyclerView != null) {
            return new DialogWorldFeaturesVisibilityBinding((FrameLayout) view, cancelButton, content, copyButton, recyclerView);
          }
        }
      }
    }
    // When attachToParent is true, the view was already added to parent before the lookups, so it
    // stays there even though this throws.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }
}
