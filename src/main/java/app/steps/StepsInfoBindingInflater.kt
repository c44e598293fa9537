/*
 * Inflates the step info layout and builds its binding after checking content, tabLayoutInputs,
 * toolbar and viewPagerInputs in that order. As in the steps inflater, viewId tracks the lookup in
 * progress, so the exception names the first view that is missing.
 */
package app.steps

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentStepsInfoBinding
import app.binding.ToolbarBinding
import com.google.android.material.tabs.TabLayout

class StepsInfoBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentStepsInfoBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentStepsInfoBinding {
        // The layout is inflated unattached and added to parent only on request; parent must then
        // be non-null.
        val componentView = inflater.inflate(R.layout.fragment_steps_info, parent, false)
        if (attachToParent) {
            parent!!.addView(componentView)
        }
        val frameLayout = componentView as FrameLayout
        var viewId = R.id.content
        val content = ViewBindings.findChildViewById<View>(componentView, R.id.content) as LinearLayout?
        if (content != null) {
            viewId = R.id.tabLayoutInputs
            val tabLayoutInputs = ViewBindings.findChildViewById<View>(componentView, R.id.tabLayoutInputs) as TabLayout?
            if (tabLayoutInputs != null) {
                viewId = R.id.toolbar
                val view = ViewBindings.findChildViewById<View>(componentView, R.id.toolbar)
                if (view != null) {
                    // The toolbar view is wrapped in its own ToolbarBinding before the pager is
                    // checked.
                    val toolbar = ToolbarBinding.bind(view)
                    viewId = R.id.viewPagerInputs
                    val viewPagerInputs = ViewBindings.findChildViewById<View>(componentView, R.id.viewPagerInputs) as ViewPager2?
                    if (viewPagerInputs != null) {
                        // Here content is passed into the binding, and the root FrameLayout again
                        // fills both of the first two slots.
                        return FragmentStepsInfoBinding(
                            frameLayout,
                            frameLayout,
                            content,
                            tabLayoutInputs,
                            toolbar,
                            viewPagerInputs
                        )
                    }
                }
            }
        }
        // Reached only on a null lookup; viewId names the view that failed, such as
        // viewPagerInputs when only the pager is absent.
        val name = componentView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    companion object {
        @JvmField
        val inflater: StepsInfoBindingInflater = StepsInfoBindingInflater()
    }

}
