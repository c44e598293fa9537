/*
 * Builds the binding for the relation-types list screen the same way. It inflates the layout
 * detached, adds it to parent only when attachToParent is true, looks up each required child in
 * order, and returns FragmentRelationTypesBinding once all are found. A missing view ends in a
 * NullPointerException naming it, because `id` is updated just before each lookup.
 */
package app.ui.relationtype

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentRelationTypesBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import androidx.viewbinding.ViewBindings

object RelationTypesBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentRelationTypesBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRelationTypesBinding {

        val view = inflater.inflate(R.layout.fragment_relation_types, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }

        // Id of the view looked up last, reported when it is missing
        var id = R.id.buttonCreateRelationFeatureType
        val buttonCreateRelationFeatureType =
            ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonCreateRelationFeatureType) as FrameLayout?
        if (buttonCreateRelationFeatureType != null) {
            // The root is cast to FrameLayout as soon as the create button is found; any other
            // root type throws ClassCastException.
            val root = view as FrameLayout
            id = R.id.content
            val content = ViewBindings.findChildViewById<android.view.View>(view, R.id.content) as LinearLayout?
            if (content != null) {
                id = R.id.progressView
                val progressView = ViewBindings.findChildViewById<android.view.View>(view, R.id.progressView) as ProgressView?
                if (progressView != null) {
                    id = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.toolbar
                        val toolbarView = ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar)
                        if (toolbarView != null) {
                            // ToolbarBinding.bind runs before zeroView is checked, so it has
                            // already run when a missing zeroView leads to the throw.
                            val toolbar = ToolbarBinding.bind(toolbarView)
                            id = R.id.zeroView
                            val zeroView = ViewBindings.findChildViewById<android.view.View>(view, R.id.zeroView) as ZeroView?
                            if (zeroView != null) {
                                return FragmentRelationTypesBinding(
                                    root,
                                    buttonCreateRelationFeatureType,
                                    root,
                                    content,
                                    progressView,
                                    recyclerView,
                                    toolbar,
                                    zeroView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if recyclerView is absent, `id` still holds R.id.recyclerView and the message
        // reports that name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
