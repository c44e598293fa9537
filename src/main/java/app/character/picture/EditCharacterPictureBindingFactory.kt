/*
 * Builds the view binding for the edit-character-picture screen. It inflates without attaching,
 * attaches by hand if asked, and looks up every required child by ID. It then hands the views, the
 * nested toolbar binding and the pager to FragmentEditCharacterPictureBinding. A missing ID throws
 * NullPointerException with the resource name, and because the lookups run in the order written,
 * only the first missing one is reported.
 */
package app.character.picture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentEditCharacterPictureBinding
import app.binding.ToolbarBinding
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import androidx.viewbinding.ViewBindings

object EditCharacterPictureBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentEditCharacterPictureBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentEditCharacterPictureBinding {
    // attachToParent is passed as false so root is the layout's own root; inflate with true would
    // return the parent.
    val root = inflater.inflate(R.layout.fragment_edit_character_picture, parent, false)
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent!!.addView(root)
    }
    val id_buttonDelete = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.buttonDelete)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonDelete)}")
    val id_buttonEdit = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.buttonEdit)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonEdit)}")
    val id_buttonShare = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.buttonShare)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonShare)}")
    // Throws ClassCastException unless the layout root is a FrameLayout; the same view fills the
    // first and fifth constructor arguments.
    val rootLayout = root as FrameLayout
    val id_content = ViewBindings.findChildViewById<LinearLayout>(root, R.id.content)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.content)}")
    // Unlike the add-picture factory, this binding keeps controlsLayout, and reads it as a
    // FrameLayout.
    val id_controlsLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.controlsLayout)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.controlsLayout)}")
    val id_layoutToolbarContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layoutToolbarContainer)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layoutToolbarContainer)}")
    val id_progressView = ViewBindings.findChildViewById<ProgressView>(root, R.id.progressView)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progressView)}")
    val id_toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")
    // The binding receives this ToolbarBinding, not the toolbar view itself.
    val id_toolbarBinding = ToolbarBinding.bind(id_toolbar)
    val id_viewPager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.viewPager)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.viewPager)}")
    // Positional arguments; their order must match the FragmentEditCharacterPictureBinding
    // constructor.
    return FragmentEditCharacterPictureBinding(
        rootLayout,
        id_buttonDelete,
        id_buttonEdit,
        id_buttonShare,
        rootLayout,
        id_content,
        id_controlsLayout,
        id_layoutToolbarContainer,
        id_progressView,
        id_toolbarBinding,
        id_viewPager,
    )
  }
}
