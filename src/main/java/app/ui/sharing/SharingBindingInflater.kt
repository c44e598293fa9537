/*
 * Inflates the sharing layout and builds a SharingBinding from its required child views, throwing
 * NullPointerException with the id's resource name when one is missing. The object itself is the
 * inflater function, and INFLATER returns that same object under another name. When the flag is
 * true, the root is added to the parent after inflation.
 */
package app.ui.sharing

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import app.binding.SharingBinding as FragmentSharingBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView
import androidx.viewbinding.ViewBindings

object SharingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSharingBinding {
  // The name SharingFragment reads it by.
  val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSharingBinding get() = this

  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentSharingBinding {
    // Inflating detached returns the layout's own root; a true flag then needs a non-null parent.
    val rootView = p1.inflate(R.layout.fragment_sharing, p2, false)
    if (p3) {
      p2!!.addView(rootView)
    }
    // The cast runs before any lookup, so a layout whose root is not a FrameLayout throws
    // ClassCastException first.
    val root = rootView as FrameLayout

    val content = ViewBindings.findChildViewById<View>(rootView, R.id.content) as LinearLayout? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.content)}")

    val layoutToolbarContainer = ViewBindings.findChildViewById<View>(rootView, R.id.layoutToolbarContainer) as FrameLayout? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layoutToolbarContainer)}")

    val progressView = ViewBindings.findChildViewById<View>(rootView, R.id.progressView) as ProgressView? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progressView)}")

    val recyclerView = ViewBindings.findChildViewById<View>(rootView, R.id.recyclerView) as RecyclerView? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recyclerView)}")

    val toolbar = ToolbarBinding.bind(ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}"))

    // root fills the first two constructor slots; the arguments are positional and must follow the
    // constructor's order.
    return FragmentSharingBinding(root, root, content, layoutToolbarContainer,
        progressView, recyclerView, toolbar)
  }
}
