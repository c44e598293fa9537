/*
 * Inflates the fragment_world_feature_sections layout into a WorldFeatureSectionsBinding. Required
 * children are checked in a fixed nested order, and missingId is updated before each lookup so
 * that the first missing child ends the chain. That child's resource name is reported in a
 * NullPointerException. The toolbar is wrapped in a ToolbarBinding before being handed over.
 */
package app.ui.world

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import app.binding.ToolbarBinding
import com.qualeren.app.databinding.WorldFeatureSectionsBinding

object WorldFeatureSectionsBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> WorldFeatureSectionsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): WorldFeatureSectionsBinding {
        // Inflates detached and attaches by hand below, with container used only for the root's
        // layout parameters.
        val root = inflater.inflate(R.layout.fragment_world_feature_sections, container, false)
        if (attachToParent) {
            // Throws if attachToParent is true while container is null.
            container!!.addView(root)
        }
        // Id of the child currently looked up, reported if it is missing
        var missingId = R.id.buttonAdd
        // Here the add button is expected to be a FrameLayout, and a different view type fails the
        // cast.
        val buttonAdd = ViewBindings.findChildViewById<View>(root, R.id.buttonAdd) as FrameLayout?
        if (buttonAdd != null) {
            // The cast fails if the root is not a FrameLayout, and the root fills both the first
            // and third constructor arguments.
            val rootLayout = root as FrameLayout
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(root, R.id.content) as LinearLayout?
            if (content != null) {
                missingId = R.id.layoutToolbarContainer
                val toolbarContainer = ViewBindings.findChildViewById<View>(root, R.id.layoutToolbarContainer) as FrameLayout?
                if (toolbarContainer != null) {
                    missingId = R.id.progressView
                    val progressView = ViewBindings.findChildViewById<View>(root, R.id.progressView) as ProgressView?
                    if (progressView != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.recyclerView) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                            if (toolbar != null) {
                                val toolbarBinding = ToolbarBinding.bind(toolbar)
                                missingId = R.id.zeroView
                                // zeroView is required to exist but, unlike the other children, is
                                // not passed to the binding.
                                if (ViewBindings.findChildViewById<View>(root, R.id.zeroView) as ZeroView? != null) {
                                    return WorldFeatureSectionsBinding(
                                        rootLayout,
                                        buttonAdd,
                                        rootLayout,
                                        content,
                                        toolbarContainer,
                                        progressView,
                                        recyclerView,
                                        toolbarBinding
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup returned null, and missingId holds that
        // child's id. A layout lacking layoutToolbarContainer, for instance, reports that id's
        // resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
