/*
 * Binds the views of a toolbar layout from an already inflated root. bind looks up four image
 * buttons, two container layouts and two text views by ID in order, and fails on the first one
 * that is absent. The root is cast to ConstraintLayout and stored twice, as root and as
 * constraintRoot. The right-hand button container must be present but is not kept, while the left
 * button container is exposed as toolbarLeftLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeren.app.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final AppCompatImageView buttonToolbarLeft;

  public final AppCompatImageView buttonToolbarRight;

  public final AppCompatImageView buttonToolbarRightSecond;

  public final AppCompatImageView buttonToolbarRightThird;

  /**
   * The same object as root when the binding is built by bind.
   */
  public final ConstraintLayout constraintRoot;

  public final FrameLayout toolbarLeftLayout;

  public final AppCompatTextView headerView;

  public final AppCompatTextView subHeaderView;

  /**
   * Stores the views without checking them; only bind verifies that they are present.
   */
  public ToolbarBinding(final ConstraintLayout root,
      final AppCompatImageView buttonToolbarLeft, final AppCompatImageView buttonToolbarRight,
      final AppCompatImageView buttonToolbarRightSecond,
      final AppCompatImageView buttonToolbarRightThird, final ConstraintLayout constraintRoot,
      final FrameLayout toolbarLeftLayout, final AppCompatTextView headerView,
      final AppCompatTextView subHeaderView) {
    this.root = root;
    this.buttonToolbarLeft = buttonToolbarLeft;
    this.buttonToolbarRight = buttonToolbarRight;
    this.buttonToolbarRightSecond = buttonToolbarRightSecond;
    this.buttonToolbarRightThird = buttonToolbarRightThird;
    this.constraintRoot = constraintRoot;
    this.toolbarLeftLayout = toolbarLeftLayout;
    this.headerView = headerView;
    this.subHeaderView = subHeaderView;
  }

  public static ToolbarBinding bind(final View rootView) {
    // id tracks the ID being looked up, so the error path reports the first view that was not
    // found.
    int id = R.id.buttonToolbarLeft;
    AppCompatImageView buttonToolbarLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (buttonToolbarLeft != null) {
      id = R.id.buttonToolbarRight;
      AppCompatImageView buttonToolbarRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarRight != null) {
        id = R.id.buttonToolbarRightSecond;
        AppCompatImageView buttonToolbarRightSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (buttonToolbarRightSecond != null) {
          id = R.id.buttonToolbarRightThird;
          AppCompatImageView buttonToolbarRightThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
          if (buttonToolbarRightThird != null) {
            // This cast happens once all four buttons are found. A root of another type throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.layoutToolbarButtonLeft;
            FrameLayout layoutToolbarButtonLeft = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbarButtonLeft != null) {
              // This container must exist, but it is not passed to the constructor.
              id = R.id.layoutToolbarButtonsRight;
              LinearLayout layoutToolbarButtonsRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (layoutToolbarButtonsRight != null) {
                id = R.id.textViewToolbarHeader;
                AppCompatTextView textViewToolbarHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (textViewToolbarHeader != null) {
                  id = R.id.textViewToolbarSubHeader;
                  AppCompatTextView textViewToolbarSubHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                  if (textViewToolbarSubHeader != null) {
                    return new ToolbarBinding((ConstraintLayout) rootView, buttonToolbarLeft,
                        buttonToolbarRight, buttonToolbarRightSecond, buttonToolbarRightThird, root,
                        layoutToolbarButtonLeft, textViewToolbarHeader, textViewToolbarSubHeader);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full name of the failing ID, for example one ending in
    // id/textViewToolbarHeader when the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name rather than as a
    // binding that holds nulls.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
