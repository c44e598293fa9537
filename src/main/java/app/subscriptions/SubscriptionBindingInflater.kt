/*
 * Builds the binding for fragment_active_subscription by hand, for InactiveSubscriptionFragment to
 * use as its bindingInflater. The layout is inflated without attaching, then added to the parent
 * only when requested. Each required child is then looked up by id. A missing child throws
 * NullPointerException with the resource name, and a root that is not a FrameLayout throws
 * ClassCastException.
 */
package app.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentActiveSubscriptionBinding
import app.binding.ToolbarBinding
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

object SubscriptionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActiveSubscriptionBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentActiveSubscriptionBinding {
        val root =
            inflater.inflate(R.layout.fragment_active_subscription, parent, false)

        if (attachToParent) {
            // attachToParent with a null parent throws here.
            parent!!.addView(root)
        }

        val activeMessage = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.activeMessage)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.activeMessage))
        // activeTitle is not kept in the binding, but the layout must still contain it.
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.activeTitle)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.activeTitle))
        val rootLayout = root as FrameLayout
        val content = ViewBindings.findChildViewById<LinearLayout>(root, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.content))
        val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(root, R.id.dots_indicator)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dots_indicator))
        val slider = ViewBindings.findChildViewById<ViewPager2>(root, R.id.slider)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.slider))
        val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar))

        // The root FrameLayout fills two constructor slots; the included toolbar view is bound
        // through ToolbarBinding.bind.
        return FragmentActiveSubscriptionBinding(
            rootLayout,
            activeMessage,
            rootLayout,
            content,
            dotsIndicator,
            slider,
            ToolbarBinding.bind(toolbar)
        )
    }
}
