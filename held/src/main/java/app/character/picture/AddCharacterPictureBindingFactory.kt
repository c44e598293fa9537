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
import views.ViewFinder

/**
 * Builds the binding for fragment_add_character_picture. Any missing required view throws
 * NullPointerException naming its resource.
 */
object AddCharacterPictureBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAddCharacterPictureBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentAddCharacterPictureBinding {
    // Inflated against parent without attaching, so the root keeps the parent's layout params.
    // Attaching is done by hand below.
    val root = inflater.inflate(R.layout.fragment_add_character_picture, parent, false)
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent!!.addView(root)
    }
    val id_buttonSave = ViewFinder.findChildViewById<AppCompatTextView>(R.id.buttonSave, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonSave)}")
    // Throws ClassCastException unless the layout root is a FrameLayout.
    val rootLayout = root as FrameLayout
    val id_content = ViewFinder.findChildViewById<LinearLayout>(R.id.content, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.content)}")
    // Only checked for presence; the binding does not keep it.
    ViewFinder.findChildViewById<LinearLayoutCompat>(R.id.controlsLayout, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.controlsLayout)}")
    val id_layoutToolbarContainer = ViewFinder.findChildViewById<FrameLayout>(R.id.layoutToolbarContainer, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layoutToolbarContainer)}")
    val id_pictureDescription = ViewFinder.findChildViewById<AppCompatEditText>(R.id.pictureDescription, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.pictureDescription)}")
    val id_pictureImageView = ViewFinder.findChildViewById<AppCompatImageView>(R.id.pictureImageView, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.pictureImageView)}")
    val id_progressView = ViewFinder.findChildViewById<ProgressView>(R.id.progressView, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progressView)}")
    val id_toolbar = ViewFinder.findChildViewById<View>(R.id.toolbar, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")
    // The toolbar is an included layout, so it is wrapped in its own ToolbarBinding rather than
    // stored as a plain view.
    val id_toolbarBinding = ToolbarBinding.bind(id_toolbar)
    // Arguments are positional and must follow the binding constructor's order. rootLayout fills
    // both the root slot and its own named-view slot.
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
