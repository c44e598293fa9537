/*
 * Builds the change-email screen's binding. It inflates the layout, attaches it to the parent if
 * asked, then looks up each required child view in a fixed order. Before each lookup the code
 * records the ID it is about to check. When a lookup returns null, the nested ifs fall through and
 * the exception reports the last recorded ID. The shared INSTANCE is a ready-made three-argument
 * function that returns the binding.
 */
package ef

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import androidx.viewbinding.ViewBindings
import app.binding.ChangeEmailBinding
import app.binding.ToolbarBinding

class ChangeEmailBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ChangeEmailBinding> {

    // Inflates the layout and binds its required views; fails on the first one that is missing
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChangeEmailBinding {
        // Inflating with attachToParent false makes inflate return the layout root itself rather
        // than the parent, so the casts below apply to the layout's own top view.
        val view = inflater.inflate(R.layout.fragment_change_email, parent, false)
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or the !! throws before any
            // view is bound.
            parent!!.addView(view)
        }
        // missingId always holds the ID of the lookup in progress. If the first lookup fails, the
        // error names R.id.buttonSave.
        var missingId = R.id.buttonSave
        val buttonSave = ViewBindings.findChildViewById<View>(view, R.id.buttonSave) as AppCompatTextView?
        if (buttonSave != null) {
            // The layout root must be a FrameLayout, or this cast throws ClassCastException. The
            // same rootView fills two constructor slots below.
            val rootView = view as FrameLayout
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayout?
            if (content != null) {
                missingId = R.id.editTextEmail
                val editTextEmail = ViewBindings.findChildViewById<View>(view, R.id.editTextEmail) as AppCompatEditText?
                if (editTextEmail != null) {
                    missingId = R.id.editTextEmailRepeat
                    val editTextEmailRepeat = ViewBindings.findChildViewById<View>(view, R.id.editTextEmailRepeat) as AppCompatEditText?
                    if (editTextEmailRepeat != null) {
                        missingId = R.id.progressView
                        // progressView is only checked for presence and is not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<View>(view, R.id.progressView) as ProgressView? != null) {
                            missingId = R.id.toolbar
                            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                            if (toolbarView != null) {
                                // The toolbar is a nested layout, so it gets its own binding
                                // wrapped inside this one.
                                val toolbar = ToolbarBinding.bind(toolbarView)
                                return ChangeEmailBinding(rootView, buttonSave, rootView, content, editTextEmail,
                                    editTextEmailRepeat, toolbar)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full "package:type/name" string for a
        // readable error.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = ChangeEmailBindingInflater()
    }
}
