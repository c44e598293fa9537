/*
 * Builds an OnboardingEnterNameBinding from the fragment_onboarding_enter_name layout through the
 * three-argument inflater signature, using one shared INSTANCE. It inflates the layout detached
 * and attaches it to root only when asked. It resolves every required child by id before building
 * the binding, so a layout lacking any of them fails inflation outright.
 */
package app.onboarding2

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.OnboardingEnterNameBinding
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import ru.rambler.libs.swipe_layout.SwipeLayout

class OnboardingEnterNameBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, OnboardingEnterNameBinding> {
    companion object {
        @JvmField
        val INSTANCE: OnboardingEnterNameBindingInflater = OnboardingEnterNameBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): OnboardingEnterNameBinding {
        // Inflating detached returns the layout root itself, which must be a ConstraintLayout for
        // the cast below.
        val rootView = inflater.inflate(R.layout.fragment_onboarding_enter_name, root, false)
        if (attachToRoot) {
            // A null root with attachToRoot true throws a NullPointerException here.
            root!!.addView(rootView)
        }
        // The name typed on this screen is read from the view under the bookNameEditText id. A
        // missing id throws a NullPointerException naming its resource, and a wrong widget class
        // throws a ClassCastException.
        val bookNameEditText = ViewBindings.findChildViewById<View>(rootView, R.id.bookNameEditText) as AppCompatEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bookNameEditText)}")
        val buttonContinue = ViewBindings.findChildViewById<View>(rootView, R.id.buttonContinue) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buttonContinue)}")
        val layout = rootView as ConstraintLayout
        // Kept untyped, so any View under content is accepted.
        val content = ViewBindings.findChildViewById<View>(rootView, R.id.content) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.content)}")
        // Optional view, looked up but not kept in the binding
        ViewBindings.findChildViewById<View>(rootView, R.id.formLayout) as LinearLayout?
        val imageView = ViewBindings.findChildViewById<View>(rootView, R.id.imageView) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageView)}")
        val progressView = ViewBindings.findChildViewById<View>(rootView, R.id.progressView) as ProgressView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progressView)}")
        val skipButton = ViewBindings.findChildViewById<View>(rootView, R.id.skipButton) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.skipButton)}")
        val swipeLayout = ViewBindings.findChildViewById<View>(rootView, R.id.swipeLayout) as SwipeLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.swipeLayout)}")
        // Uses the same argument order as the create-book binding, minus welcomeWithName; the root
        // ConstraintLayout fills the first and fourth positions.
        return OnboardingEnterNameBinding(
            layout,
            bookNameEditText,
            buttonContinue,
            layout,
            content,
            imageView,
            progressView,
            skipButton,
            swipeLayout
        )
    }
}
