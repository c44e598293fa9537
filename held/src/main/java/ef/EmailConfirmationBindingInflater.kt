package ef

import android.view.LayoutInflater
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
import kotlin.jvm.functions.Function3
import nu.ViewLookup
import app.binding.EmailConfirmationBinding
import app.binding.ToolbarBinding

class EmailConfirmationBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, EmailConfirmationBinding> {

    // Inflates the layout and binds its required views; fails on the first one that is missing
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmailConfirmationBinding {
        // The view is inflated unattached and added to parent by hand only when asked, and parent
        // must then be non-null.
        val view = inflater.inflate(R.layout.fragment_email_confirmation, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // missingId is set before each lookup. When a lookup returns null, it still holds that
        // view's ID, so the error below names the first missing view in this order.
        var missingId = R.id.buttonChangeEmail
        val buttonChangeEmail = ViewLookup.findChildViewById(R.id.buttonChangeEmail, view) as AppCompatTextView?
        if (buttonChangeEmail != null) {
            missingId = R.id.changeEmailHint
            val changeEmailHint = ViewLookup.findChildViewById(R.id.changeEmailHint, view) as TextView?
            if (changeEmailHint != null) {
                missingId = R.id.changeEmailWarn
                val changeEmailWarn = ViewLookup.findChildViewById(R.id.changeEmailWarn, view) as TextView?
                if (changeEmailWarn != null) {
                    missingId = R.id.codeEnterFormLayout
                    // codeEnterFormLayout, content, icon and progressView must exist, but they are
                    // not kept in the binding.
                    if (ViewLookup.findChildViewById(R.id.codeEnterFormLayout, view) as LinearLayout? != null) {
                        // The root is cast to FrameLayout only after the first four lookups
                        // succeed. A missing earlier view is therefore reported before a wrong
                        // root type, which throws ClassCastException.
                        val rootView = view as FrameLayout
                        missingId = R.id.content
                        if (ViewLookup.findChildViewById(R.id.content, view) as LinearLayout? != null) {
                            missingId = R.id.editTextCode
                            val editTextCode = ViewLookup.findChildViewById(R.id.editTextCode, view) as AppCompatEditText?
                            if (editTextCode != null) {
                                missingId = R.id.icon
                                if (ViewLookup.findChildViewById(R.id.icon, view) as AppCompatImageView? != null) {
                                    missingId = R.id.keyboardBorder
                                    val keyboardBorder = ViewLookup.findChildViewById(R.id.keyboardBorder, view) as LinearLayout?
                                    if (keyboardBorder != null) {
                                        missingId = R.id.motionLayout
                                        val motionLayout = ViewLookup.findChildViewById(R.id.motionLayout, view) as MotionLayout?
                                        if (motionLayout != null) {
                                            missingId = R.id.progressView
                                            if (ViewLookup.findChildViewById(R.id.progressView, view) as ProgressView? != null) {
                                                missingId = R.id.requestAgainButton
                                                val requestAgainButton = ViewLookup.findChildViewById(R.id.requestAgainButton,
                                                    view) as AppCompatTextView?
                                                if (requestAgainButton != null) {
                                                    missingId = R.id.requestAgainButtonLayout
                                                    val requestAgainButtonLayout = ViewLookup.findChildViewById(
                                                        R.id.requestAgainButtonLayout, view) as FrameLayout?
                                                    if (requestAgainButtonLayout != null) {
                                                        missingId = R.id.toolbar
                                                        val toolbarView = ViewLookup.findChildViewById(R.id.toolbar, view)
                                                        // The toolbar is found as a plain view and bound
                                                        // separately. ToolbarBinding.bind does its own
                                                        // checks on that subtree.
                                                        if (toolbarView != null) {
                                                            val toolbar = ToolbarBinding.bind(toolbarView)
                                                            // Argument order must match the
                                                            // EmailConfirmationBinding constructor. The root
                                                            // FrameLayout fills two slots.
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
        // getResourceName returns the full name in the form package:id/name, so the message
        // identifies the missing view from the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * There is one shared instance, since the inflater holds no state between calls.
     */
    companion object {
        @JvmField
        val INSTANCE = EmailConfirmationBindingInflater()
    }
}
