/*
 * Builds the email-confirmation screen's binding, following the same inflate, attach and look-up
 * chain as the change-email binding. Each required child ID is recorded in missingId before it is
 * looked up. A null result skips every later lookup and ends in an exception that names that ID.
 * Some views are checked only for presence and are left out of the binding. The finished binding
 * carries the code field, the MotionLayout, and the resend button and its container that the
 * confirmation screen's listeners use.
 */
package ef

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import androidx.viewbinding.ViewBindings
import app.binding.EmailConfirmationBinding
import app.binding.ToolbarBinding

class EmailConfirmationBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, EmailConfirmationBinding> {

    // Inflates the layout and binds its required views; fails on the first one that is missing
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmailConfirmationBinding {
        // Inflating with attachToParent false returns the layout root, so the root casts below
        // apply to the layout's own top view.
        val view = inflater.inflate(R.layout.fragment_email_confirmation, parent, false)
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or the !! throws here.
            parent!!.addView(view)
        }
        // The lookup order fixes which ID the error names when several views are missing. Only the
        // first missing view in this order is reported.
        var missingId = R.id.buttonChangeEmail
        val buttonChangeEmail = ViewBindings.findChildViewById<View>(view, R.id.buttonChangeEmail) as AppCompatTextView?
        if (buttonChangeEmail != null) {
            missingId = R.id.changeEmailHint
            val changeEmailHint = ViewBindings.findChildViewById<View>(view, R.id.changeEmailHint) as TextView?
            if (changeEmailHint != null) {
                missingId = R.id.changeEmailWarn
                val changeEmailWarn = ViewBindings.findChildViewById<View>(view, R.id.changeEmailWarn) as TextView?
                if (changeEmailWarn != null) {
                    missingId = R.id.codeEnterFormLayout
                    // codeEnterFormLayout, content, icon and progressView are verified but not
                    // stored. Removing one from the layout still fails inflation here.
                    if (ViewBindings.findChildViewById<View>(view, R.id.codeEnterFormLayout) as LinearLayout? != null) {
                        // The root is cast only after the first four lookups succeed. A
                        // non-FrameLayout root therefore throws ClassCastException rather than the
                        // missing-view error.
                        val rootView = view as FrameLayout
                        missingId = R.id.content
                        if (ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayout? != null) {
                            missingId = R.id.editTextCode
                            val editTextCode = ViewBindings.findChildViewById<View>(view, R.id.editTextCode) as AppCompatEditText?
                            if (editTextCode != null) {
                                missingId = R.id.icon
                                if (ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView? != null) {
                                    missingId = R.id.keyboardBorder
                                    val keyboardBorder = ViewBindings.findChildViewById<View>(view, R.id.keyboardBorder) as LinearLayout?
                                    if (keyboardBorder != null) {
                                        missingId = R.id.motionLayout
                                        // This MotionLayout is the one whose transition
                                        // MotionStartLayoutListener runs to its end on layout
                                        // passes.
                                        val motionLayout = ViewBindings.findChildViewById<View>(view, R.id.motionLayout) as MotionLayout?
                                        if (motionLayout != null) {
                                            missingId = R.id.progressView
                                            if (ViewBindings.findChildViewById<View>(view, R.id.progressView) as ProgressView? != null) {
                                                missingId = R.id.requestAgainButton
                                                val requestAgainButton = ViewBindings.findChildViewById<View>(view, R.id.requestAgainButton) as AppCompatTextView?
                                                if (requestAgainButton != null) {
                                                    missingId = R.id.requestAgainButtonLayout
                                                    // This container's height is what
                                                    // ViewHeightAnimatorListener rewrites on each
                                                    // animation frame.
                                                    val requestAgainButtonLayout = ViewBindings.findChildViewById<View>(view, 
                                                        R.id.requestAgainButtonLayout) as FrameLayout?
                                                    if (requestAgainButtonLayout != null) {
                                                        missingId = R.id.toolbar
                                                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                                        if (toolbarView != null) {
                                                            // The toolbar is a nested layout bound through its
                                                            // own binding class.
                                                            val toolbar = ToolbarBinding.bind(toolbarView)
                                                            // The arguments are positional, so their order must
                                                            // match the EmailConfirmationBinding constructor.
                                                            // rootView fills both the first and fifth slots.
                                                            return EmailConfirmationBinding(rootView, buttonChangeEmail,
                                                                changeEmailHint, changeEmailWarn, rootView, editTextCode,
                                                                keyboardBorder, motionLayout, requestAgainButton,
                                                                requestAgainButtonLayout, toolbar)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its "package:type/name" form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = EmailConfirmationBindingInflater()
    }
}
