/*
 * Inflates the personality-editing layout and binds it, checking required children in a fixed
 * order: buttonAdd, content, layoutToolbarContainer, progressView, recyclerView, toolbar,
 * zeroView. Each step sets missingId before its lookup, so the first absent view is the one named
 * in the exception. The toolbar is wrapped in a ToolbarBinding, and zeroView is checked but not
 * passed on.
 */
package app.ui.personality

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import databinding.FragmentEditPersonalityBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBindings

inline fun editPersonalityBindingInflater(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentEditPersonalityBinding {
  val view = inflater.inflate(R.layout.fragment_edit_personality, container, false)
  if (attach) {
    // container must be non-null when attach is true.
    container!!.addView(view)
  }
  // id of the first required child that could not be found
  var missingId = R.id.buttonAdd
  val buttonAdd = ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonAdd) as FrameLayout?
  if (buttonAdd != null) {
    // The root must be a FrameLayout, or the cast throws; it fills two slots of the binding.
    val rootLayout = view as FrameLayout
    missingId = R.id.content
    val content = ViewBindings.findChildViewById<android.view.View>(view, R.id.content) as LinearLayout?
    if (content != null) {
      missingId = R.id.layoutToolbarContainer
      val toolbarContainer = ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutToolbarContainer) as FrameLayout?
      if (toolbarContainer != null) {
        missingId = R.id.progressView
        val progressView = ViewBindings.findChildViewById<android.view.View>(view, R.id.progressView) as ProgressView?
        if (progressView != null) {
          missingId = R.id.recyclerView
          val recyclerView = ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerView) as RecyclerView?
          if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar)
            if (toolbar != null) {
              val toolbarBinding = ToolbarBinding.bind(toolbar)
              missingId = R.id.zeroView
              // zeroView must exist but is not kept in the binding.
              if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.zeroView) as ZeroView?) != null) {
                return FragmentEditPersonalityBinding(rootLayout, buttonAdd, rootLayout, content, toolbarContainer, progressView, recyclerView, toolbarBinding)
              }
            }
          }
        }
      }
    }
  }
  // Example: if buttonAdd and content exist but layoutToolbarContainer does not, missingId is
  // still R.id.layoutToolbarContainer and the message carries that full resource name.
  val resourceName = view.resources.getResourceName(missingId)
  throw NullPointerException("Missing required view with ID: " + resourceName)
}
