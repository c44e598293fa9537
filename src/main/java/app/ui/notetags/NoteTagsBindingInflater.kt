/*
 * Inflates the note-tags fragment layout and binds its child views into a FragmentNoteTagsBinding.
 * The layout is always inflated detached, and it is added to parent only when attachToParent is
 * true. Each required view is looked up by id within the inflated tree. missingId holds the id
 * being checked, so a missing view fails with a NullPointerException that names that resource. The
 * toolbar view is wrapped with ToolbarBinding.bind rather than stored as a plain view.
 */
package app.ui.notetags

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView

import com.qualeren.app.databinding.FragmentNoteTagsBinding
import app.binding.ToolbarBinding

import androidx.viewbinding.ViewBindings

object NoteTagsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentNoteTagsBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNoteTagsBinding {
    // Because the attach flag is false, inflate returns the layout's own root rather than parent.
    // The FrameLayout cast below relies on this.
    val root = inflater.inflate(R.layout.fragment_note_tags, parent, false)
    if (attachToParent) {
      // If attachToParent is true and parent is null, the !! throws before any lookup.
      parent!!.addView(root)
    }

    var missingId = R.id.buttonReset
    val buttonReset = ViewBindings.findChildViewById<View>(root, R.id.buttonReset) as AppCompatTextView?
    if (buttonReset == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    // This cast throws ClassCastException if the layout root is not a FrameLayout. The same object
    // later fills two slots of the binding.
    val rootLayout = root as FrameLayout
    missingId = R.id.content
    val content = ViewBindings.findChildViewById<View>(root, R.id.content) as LinearLayout?
    if (content == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    missingId = R.id.layoutToolbarContainer
    val layoutToolbarContainer = ViewBindings.findChildViewById<View>(root, R.id.layoutToolbarContainer) as FrameLayout?
    if (layoutToolbarContainer == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    missingId = R.id.progressView
    val progressView = ViewBindings.findChildViewById<View>(root, R.id.progressView) as ProgressView?
    if (progressView == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    missingId = R.id.recyclerView
    val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.recyclerView) as RecyclerView?
    if (recyclerView == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    missingId = R.id.toolbar
    // The toolbar is kept as a plain View here because it is bound through its own binding class
    // instead of being cast.
    val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
    if (toolbarView == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    val toolbar = ToolbarBinding.bind(toolbarView)
    missingId = R.id.zeroView
    val zeroView = ViewBindings.findChildViewById<View>(root, R.id.zeroView) as ZeroView?
    if (zeroView == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    // The argument order must match the binding constructor. rootLayout is passed both first and
    // third.
    return FragmentNoteTagsBinding(rootLayout, buttonReset, rootLayout, content, layoutToolbarContainer, progressView, recyclerView, toolbar, zeroView)
  }
}
