/*
 * Inflates the fragment_world layout and wraps its required children in a FragmentWorldBinding,
 * matching the inflater function type that a view-binding caller expects. Children are looked up
 * one by one in a fixed nested order. Before each lookup, missingId records the id about to be
 * checked, so the first child that is absent ends the chain and its resource name goes into a
 * NullPointerException. The toolbar child is wrapped in its own ToolbarBinding before it is handed
 * over.
 */
package app.ui.world

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.qualeren.app.databinding.FragmentWorldBinding
import app.binding.ToolbarBinding

object WorldBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentWorldBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentWorldBinding {
        // Inflates without attaching so that attachment happens by hand just below, while
        // container still supplies layout parameters for the root.
        val root = inflater.inflate(R.layout.fragment_world, container, false)
        if (attachToParent) {
            // Throws if attachToParent is true but container is null.
            container!!.addView(root)
        }
        // Id of the child currently looked up, reported if it is missing
        var missingId = R.id.buttonAddWorldFeature
        val buttonAddWorldFeature = ViewBindings.findChildViewById<View>(root, R.id.buttonAddWorldFeature) as FloatingActionButton?
        if (buttonAddWorldFeature != null) {
            // The cast fails if the layout's root is not a FrameLayout, and this same object fills
            // both the first and third binding slots.
            val rootLayout = root as FrameLayout
            missingId = R.id.content
            // The content view is only checked for presence and is not passed into the binding.
            if (ViewBindings.findChildViewById<View>(root, R.id.content) as LinearLayout? != null) {
                missingId = R.id.progressView
                val progressView = ViewBindings.findChildViewById<View>(root, R.id.progressView) as ProgressView?
                if (progressView != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.swipeToRefresh
                        val swipeToRefresh = ViewBindings.findChildViewById<View>(root, R.id.swipeToRefresh) as SwipeRefreshLayout?
                        if (swipeToRefresh != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                            if (toolbar != null) {
                                // The toolbar is found as a plain View and then bound through
                                // ToolbarBinding, so the binding receives the nested binding
                                // rather than the raw view.
                                val toolbarBinding = ToolbarBinding.bind(toolbar)
                                missingId = R.id.zeroView
                                val zeroView = ViewBindings.findChildViewById<View>(root, R.id.zeroView) as ZeroView?
                                if (zeroView != null) {
                                    return FragmentWorldBinding(
                                        rootLayout,
                                        buttonAddWorldFeature,
                                        rootLayout,
                                        progressView,
                                        recyclerView,
                                        swipeToRefresh,
                                        toolbarBinding,
                                        zeroView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, a layout without
        // progressView leaves missingId at R.id.progressView, and that id's resource name is
        // reported.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
