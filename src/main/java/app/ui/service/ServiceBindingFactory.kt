/*
 * Builds the view binding for the about-service screen and serves as ServiceFragment's
 * bindingInflater. It inflates fragment_service without attaching, attaches to the parent when
 * asked, and checks every required child ID. The kept views, plus a ToolbarBinding, go to
 * FragmentServiceBinding. A missing ID throws NullPointerException naming the resource, and the
 * first missing one in the order written is the one reported.
 */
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
import androidx.viewbinding.ViewBindings

object ServiceBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentServiceBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentServiceBinding {
    // Passing false keeps root as the layout's own root view, which the cast and the lookups below
    // need; with true, inflate would return the parent.
    val root = inflater.inflate(R.layout.fragment_service, parent, false)
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent!!.addView(root)
    }
    // blank1, blank2 and textViewProfileLabel are only checked for presence; the binding does not keep them.
    ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.blank1)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.blank1)}")
    ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.blank2)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.blank2)}")
    val id_buttonDevelopedBy = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.buttonDevelopedBy)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonDevelopedBy)}")
    // Requires a FrameLayout root or throws ClassCastException; the same view is both the first
    // and third constructor argument.
    val rootLayout = root as FrameLayout
    val id_content = ViewBindings.findChildViewById<LinearLayout>(root, R.id.content)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.content)}")
    val id_politicButton = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.politicButton)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.politicButton)}")
    ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewProfileLabel)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textViewProfileLabel)}")
    val id_textViewVersion = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewVersion)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textViewVersion)}")
    val id_toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")
    // ServiceFragment reads headerView, buttonToolbarLeft and constraintRoot through this nested
    // binding.
    val id_toolbarBinding = ToolbarBinding.bind(id_toolbar)
    val id_userConfirmButton = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.userConfirmButton)
        ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.userConfirmButton)}")
    // Positional arguments in constructor order; each non-root view passed here is one that
    // ServiceFragment wires or styles.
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
