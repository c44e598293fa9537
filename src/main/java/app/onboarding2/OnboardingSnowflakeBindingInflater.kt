/*
 * Builds a SwipeStepBinding from the fragment_onboarding_snowflake layout through the
 * three-argument inflater signature; the shared INSTANCE can also be reached as instance. Only the
 * continue and skip buttons, the content view and the swipe layout are required and kept. The
 * whole inflation fails if any of those is missing.
 */
package app.onboarding2

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.binding.SwipeStepBinding
import com.qualeren.app.R
import ru.rambler.libs.swipe_layout.SwipeLayout

class OnboardingSnowflakeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SwipeStepBinding> {
    companion object {
        @JvmField
        val INSTANCE: OnboardingSnowflakeBindingInflater = OnboardingSnowflakeBindingInflater()

        /** The shared instance under the name OnboardingSwipeFragment reads. */
        val instance get() = INSTANCE
    }

    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): SwipeStepBinding {
        // Inflating detached means the result is the layout root, which the ConstraintLayout cast
        // needs; attaching follows by hand.
        val rootView = inflater.inflate(R.layout.fragment_onboarding_snowflake, root, false)
        if (attachToRoot) {
            // Throws if attachToRoot is true while root is null.
            root!!.addView(rootView)
        }
        // A missing required id throws a NullPointerException naming its resource; a view of
        // another class throws a ClassCastException at the cast.
        val buttonContinue = ViewBindings.findChildViewById<View>(rootView, R.id.buttonContinue) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buttonContinue)}")
        val layout = rootView as ConstraintLayout
        val content = ViewBindings.findChildViewById<View>(rootView, R.id.content) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.content)}")
        // Optional views, looked up but not kept in the binding
        ViewBindings.findChildViewById<View>(rootView, R.id.formLayout) as NestedScrollView?
        ViewBindings.findChildViewById<View>(rootView, R.id.imageView) as AppCompatImageView?
        val skipButton = ViewBindings.findChildViewById<View>(rootView, R.id.skipButton) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.skipButton)}")
        val swipeLayout = ViewBindings.findChildViewById<View>(rootView, R.id.swipeLayout) as SwipeLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.swipeLayout)}")
        // Unlike the other onboarding bindings, the root appears only once here, ahead of the four
        // kept views.
        return SwipeStepBinding(
            layout,
            buttonContinue,
            content,
            skipButton,
            swipeLayout
        )
    }
}
