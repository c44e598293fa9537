/*
 * Inflates the delete-profile fragment layout and wraps its views in a
 * FragmentDeleteProfileBinding. invoke looks up each required view by id in a fixed order, going
 * one nested if deeper only while every lookup so far has succeeded. When all views are present it
 * returns the binding. When any view is absent, control falls through to the end, where the id
 * held in missingId becomes a resource name in the thrown exception. The object keeps no state
 * between calls.
 */
package app.deleteprofile.listeners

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
import com.qualeren.app.databinding.FragmentDeleteProfileBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView

/**
 * Implementing Function3 lets this singleton be passed wherever a (LayoutInflater, ViewGroup?,
 * Boolean) -> FragmentDeleteProfileBinding function is expected, and be called with plain call
 * syntax.
 */
object BindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDeleteProfileBinding> {

    /**
     * Returns a binding only if every looked-up view exists; otherwise it throws
     * NullPointerException naming the first id that could not be found.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentDeleteProfileBinding {
        // attachToRoot is false, so root is the inflated layout itself rather than the parent,
        // while a non-null parent still supplies its layout params.
        val root = inflater.inflate(R.layout.fragment_delete_profile, parent, false)
        // Attachment is done by hand instead; passing true with a null parent throws at the !!
        // before any view is looked up.
        if (attachToParent) parent!!.addView(root)
        // Id of the view being looked up, reported if that view is missing
        var missingId = R.id.buttonDeleteProfile
        // missingId is set to each id just before that view is looked up, so a null result leaves
        // it naming that view. For example, if buttonDeleteProfile is found but
        // codeEnterFormLayout is not, control skips to the throw with missingId equal to
        // R.id.codeEnterFormLayout.
        val buttonDeleteProfile = root.findViewById<AppCompatTextView?>(R.id.buttonDeleteProfile)
        if (buttonDeleteProfile != null) {
            missingId = R.id.codeEnterFormLayout
            val codeEnterFormLayout = root.findViewById<LinearLayout?>(R.id.codeEnterFormLayout)
            if (codeEnterFormLayout != null) {
                // The layout's top view must be a FrameLayout; any other type makes this cast
                // throw ClassCastException instead of reaching the missing-view message.
                val rootLayout = root as FrameLayout
                missingId = R.id.content
                val content = root.findViewById<LinearLayout?>(R.id.content)
                if (content != null) {
                    missingId = R.id.deleteAccountWarn
                    val deleteAccountWarn = root.findViewById<TextView?>(R.id.deleteAccountWarn)
                    if (deleteAccountWarn != null) {
                        missingId = R.id.deleteProfileWarn
                        val deleteProfileWarn = root.findViewById<TextView?>(R.id.deleteProfileWarn)
                        if (deleteProfileWarn != null) {
                            missingId = R.id.editTextCode
                            val editTextCode = root.findViewById<AppCompatEditText?>(R.id.editTextCode)
                            if (editTextCode != null) {
                                missingId = R.id.icon
                                val icon = root.findViewById<AppCompatImageView?>(R.id.icon)
                                if (icon != null) {
                                    missingId = R.id.keyboardBorder
                                    val keyboardBorder = root.findViewById<LinearLayout?>(R.id.keyboardBorder)
                                    if (keyboardBorder != null) {
                                        missingId = R.id.motionLayout
                                        val motionLayout = root.findViewById<MotionLayout?>(R.id.motionLayout)
                                        if (motionLayout != null) {
                                            missingId = R.id.progressView
                                            val progressView = root.findViewById<ProgressView?>(R.id.progressView)
                                            if (progressView != null) {
                                                missingId = R.id.requestAgainButton
                                                val requestAgainButton = root.findViewById<AppCompatTextView?>(R.id.requestAgainButton)
                                                if (requestAgainButton != null) {
                                                    missingId = R.id.requestAgainButtonLayout
                                                    val requestAgainButtonLayout = root.findViewById<FrameLayout?>(R.id.requestAgainButtonLayout)
                                                    if (requestAgainButtonLayout != null) {
                                                        missingId = R.id.toolbar
                                                        // Fetched as a plain View and handed to
                                                        // ToolbarBinding.bind below, which builds the
                                                        // included toolbar's own binding from it.
                                                        val toolbar = root.findViewById<View?>(R.id.toolbar)
                                                        if (toolbar != null) {
                                                            // Only reached when every lookup above succeeded, so
                                                            // each argument is non-null here.
                                                            return FragmentDeleteProfileBinding(
                                                                rootLayout,
                                                                buttonDeleteProfile, rootLayout, deleteAccountWarn,
                                                                deleteProfileWarn,
                                                                editTextCode, keyboardBorder, motionLayout,
                                                                progressView, requestAgainButton,
                                                                requestAgainButtonLayout,
                                                                toolbar.let {
                                                                    ToolbarBinding.bind(
                                                                        it
                                                                    )
                                                                }
                                                            )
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
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // ends in id/toolbar when the toolbar was the first view missing.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
