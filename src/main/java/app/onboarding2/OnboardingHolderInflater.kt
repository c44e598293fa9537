/*
 * Inflates the onboarding steps layout and wraps its views in a StepsBinding. It is a function
 * object so it can serve as a fragment's bindingInflater. Each required child is looked up in
 * turn, and the first one missing stops the chain. That view's resource name is then reported in a
 * NullPointerException.
 */
package app.onboarding2

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.StepsBinding
import com.qualeren.app.R
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

object OnboardingHolderInflater : (LayoutInflater, ViewGroup?, Boolean) -> StepsBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): StepsBinding {
        // Inflating without attaching keeps the returned view as the layout's own root, which the
        // ConstraintLayout cast below depends on. With attach set to true, inflate would return
        // the container instead.
        val root = inflater.inflate(R.layout.fragment_onboarding_steps_holder, container, false)
        if (attachToParent) {
            // When attachToParent is true, a null container throws here.
            container!!.addView(root)
        }
        // Tracks the id of the view being looked up, reported if it is missing
        var id = R.id.buttonContinue
        val buttonContinue = ViewBindings.findChildViewById<View>(root, R.id.buttonContinue) as AppCompatTextView?
        if (buttonContinue != null) {
            // The same root fills two constructor slots of StepsBinding.
            val r1 = root as ConstraintLayout
            id = R.id.dotsIndicator
            val dotsIndicator = ViewBindings.findChildViewById<View>(root, R.id.dotsIndicator) as SpringDotsIndicator?
            if (dotsIndicator != null) {
                id = R.id.skipButton
                val skipButton = ViewBindings.findChildViewById<View>(root, R.id.skipButton) as AppCompatTextView?
                if (skipButton != null) {
                    id = R.id.stepTextView
                    val text = ViewBindings.findChildViewById<View>(root, R.id.stepTextView) as AppCompatTextView?
                    if (text != null) {
                        id = R.id.viewPager
                        val viewPager2 = ViewBindings.findChildViewById<View>(root, R.id.viewPager) as ViewPager2?
                        if (viewPager2 != null) {
                            return StepsBinding(r1, buttonContinue, r1, dotsIndicator, skipButton, text, viewPager2)
                        }
                    }
                }
            }
        }
        // id still holds the last id tried before a lookup failed. For example, if skipButton is
        // missing, the message names R.id.skipButton.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
