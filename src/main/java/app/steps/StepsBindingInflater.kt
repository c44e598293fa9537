/*
 * Inflates the steps screen layout and builds its view binding, checking required child views in a
 * fixed order: content, progressView, recyclerView, refreshLayout, toolbar, zeroView. The
 * companion instance lets callers pass it wherever a three-argument function returning the binding
 * is expected. viewId always holds the id of the view being looked up, so a failed lookup reports
 * the first missing view by name.
 */
package app.steps

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentStepsBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView

class StepsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentStepsBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentStepsBinding {
        // The layout is always inflated unattached and added by hand below, so the inflated root
        // is returned in both cases.
        val componentView = inflater.inflate(R.layout.fragment_steps, parent, false)
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws.
            parent!!.addView(componentView)
        }
        val frameLayout = componentView as FrameLayout
        var viewId = R.id.content
        val content = ViewBindings.findChildViewById<View>(componentView, R.id.content) as LinearLayout?
        if (content != null) {
            viewId = R.id.progressView
            val progressView = ViewBindings.findChildViewById<View>(componentView, R.id.progressView) as ProgressView?
            if (progressView != null) {
                viewId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(componentView, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    viewId = R.id.refreshLayout
                    val refreshLayout = ViewBindings.findChildViewById<View>(componentView, R.id.refreshLayout) as SwipeRefreshLayout?
                    if (refreshLayout != null) {
                        // The toolbar is looked up as a plain View and then wrapped in its own
                        // ToolbarBinding, so a missing toolbar is caught before bind is called.
                        viewId = R.id.toolbar
                        val view = ViewBindings.findChildViewById<View>(componentView, R.id.toolbar)
                        if (view != null) {
                            val toolbar = ToolbarBinding.bind(view)
                            viewId = R.id.zeroView
                            val zeroView = ViewBindings.findChildViewById<View>(componentView, R.id.zeroView) as ZeroView?
                            if (zeroView != null) {
                                // The root FrameLayout fills both of the first two slots; content
                                // and zeroView only have to be present and are not passed in.
                                return FragmentStepsBinding(
                                    frameLayout,
                                    frameLayout,
                                    progressView,
                                    recyclerView,
                                    refreshLayout,
                                    toolbar
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if refreshLayout is absent,
        // viewId still equals R.id.refreshLayout and that resource name goes into the message.
        val name = componentView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    companion object {
        @JvmField
        val inflater: StepsBindingInflater = StepsBindingInflater()
    }

}
