/*
 * Builds the view binding for the add-character-picture screen. It inflates the layout, attaches
 * it to the parent if asked, then finds each required child by ID and passes the views to
 * FragmentAddCharacterPictureBinding. Each lookup throws NullPointerException naming the missing
 * resource, so a layout that lacks any listed ID yields no binding. The lookups run in the order
 * written, so only the first missing ID is reported.
 */
package app.character.picture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.FragmentAddCharacterPictureBinding
import app.binding.ToolbarBinding
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import androidx.viewbinding.ViewBindings

object AddCharacterPictureBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAddCharacterPictureBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentAddCharacterPictureBinding {
    // Inflating with false and attaching by hand keeps root as the layout's own root view; with
    // true, inflate would return the parent instead.
    val root = inflater.inflate(R.layout.fragment_add_character_picture, parent, false)
    if (attachToParent) {
      // A parent is required here: attachToParent true with a null parent throws
      // NullPointerException before any lookup.
      parent!!.addView(root)
    }
    val id_buttonSave = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.buttonSave)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonSave)}")
    // The layout root must be a FrameLayout or this cast throws ClassCastException; the same view
    // fills both the first and third constructor arguments below.
    val rootLayout = root as FrameLayout
    val id_content = ViewBindings.findChildViewById<LinearLayout>(root, R.id.content)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.content)}")
    // Only checked for presence; the binding does not keep it.
    ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.controlsLayout)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.controlsLayout)}")
    val id_layoutToolbarContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layoutToolbarContainer)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layoutToolbarContainer)}")
    val id_pictureDescription = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.pictureDescription)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.pictureDescription)}")
    val id_pictureImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.pictureImageView)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.pictureImageView)}")
    val id_progressView = ViewBindings.findChildViewById<ProgressView>(root, R.id.progressView)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progressView)}")
    val id_toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")
    // Only the nested ToolbarBinding built from the toolbar view reaches the binding, not the raw
    // view.
    val id_toolbarBinding = ToolbarBinding.bind(id_toolbar)
    // Arguments are positional and must follow the constructor's order; controlsLayout has no
    // slot.
    return FragmentAddCharacterPictureBinding(
        rootLayout,
        id_buttonSave,
        rootLayout,
        id_content,
        id_layoutToolbarContainer,
        id_pictureDescription,
        id_pictureImageView,
        id_progressView,
        id_toolbarBinding,
    )
  }
}
