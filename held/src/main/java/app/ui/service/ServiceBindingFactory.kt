package app.ui.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.binding.FragmentServiceBinding
import app.binding.ToolbarBinding
import com.qualeren.app.R
import views.ViewFinder

/**
 * Builds the binding for fragment_service. Any missing required view throws NullPointerException
 * naming its resource.
 */
object ServiceBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentServiceBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentServiceBinding {
    // Inflated against parent without attaching, so the root keeps the parent's layout params.
    // Attaching is done by hand.
    val root = inflater.inflate(R.layout.fragment_service, parent, false)
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent!!.addView(root)
    }
    // blank1, blank2 and textViewProfileLabel are only checked for presence; the binding does not keep them.
    ViewFinder.findChildViewById<AppCompatTextView>(R.id.blank1, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.blank1)}")
    ViewFinder.findChildViewById<AppCompatTextView>(R.id.blank2, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.blank2)}")
    val id_buttonDevelopedBy = ViewFinder.findChildViewById<AppCompatTextView>(R.id.buttonDevelopedBy, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonDevelopedBy)}")
    // Throws ClassCastException unless the layout root is a FrameLayout.
    val rootLayout = root as FrameLayout
    val id_content = ViewFinder.findChildViewById<LinearLayout>(R.id.content, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.content)}")
    val id_politicButton = ViewFinder.findChildViewById<AppCompatTextView>(R.id.politicButton, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.politicButton)}")
    ViewFinder.findChildViewById<AppCompatTextView>(R.id.textViewProfileLabel, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textViewProfileLabel)}")
    val id_textViewVersion = ViewFinder.findChildViewById<AppCompatTextView>(R.id.textViewVersion, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textViewVersion)}")
    val id_toolbar = ViewFinder.findChildViewById<View>(R.id.toolbar, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")
    // The toolbar is an included layout, so it is kept as a ToolbarBinding rather than a plain
    // view.
    val id_toolbarBinding = ToolbarBinding.bind(id_toolbar)
    val id_userConfirmButton = ViewFinder.findChildViewById<AppCompatTextView>(R.id.userConfirmButton, root)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.userConfirmButton)}")
    // Arguments are positional and must match the binding constructor's order. rootLayout fills
    // both the root slot and its named-view slot.
    return FragmentServiceBinding(
        rootLayout,
        id_buttonDevelopedBy,
        rootLayout,
        id_content,
        id_politicButton,
        id_textViewVersion,
        id_toolbarBinding,
        id_userConfirmButton,
    )
  }
}
