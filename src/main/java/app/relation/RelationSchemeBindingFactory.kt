/*
 * Builds the view binding for the relation scheme screen by inflating its layout and resolving
 * each required child view by ID. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and then hands the root to bind. bind looks up each view and fails
 * fast with a NullPointerException that names any missing resource. It then passes the found views
 * to the FragmentRelationSchemeBinding constructor in that constructor's parameter order.
 */
package app.relation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.databinding.FragmentRelationSchemeBinding
import app.binding.ToolbarBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.webkit.WebView

object RelationSchemeBindingFactory {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRelationSchemeBinding {
        // Passing parent lets its layout parameters be applied to the root, even though attachment
        // is done by hand below.
        val root: View = inflater.inflate(R.layout.fragment_relation_scheme, parent, false)
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws a
            // NullPointerException before any view is bound.
            parent!!.addView(root)
        }
        return bind(root)
    }
    @JvmStatic
    private fun bind(rootView: View): FragmentRelationSchemeBinding{
        // Every lookup follows the same pattern. A null result means the layout lacks that ID, and
        // the thrown message carries the full resource name built by missingId.
        val buttonHideLegend = ViewBindings.findChildViewById<TextView>(rootView, R.id.buttonHideLegend)
            ?: throw NullPointerException(missingId(rootView, R.id.buttonHideLegend))

        val buttonResetScheme = ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.buttonResetScheme)
            ?: throw NullPointerException(missingId(rootView, R.id.buttonResetScheme))

        val buttonShowLegend = ViewBindings.findChildViewById<TextView>(rootView, R.id.buttonShowLegend)
            ?: throw NullPointerException(missingId(rootView, R.id.buttonShowLegend))

        // The root itself must be a FrameLayout, or this throws a ClassCastException. It is passed
        // twice below, once as the binding root and once as its own field.
        val schemeFragment = rootView as FrameLayout

        val layoutLegend = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutLegend)
            ?: throw NullPointerException(missingId(rootView, R.id.layoutLegend))

        val layoutToolbarContainer =
            ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.layoutToolbarContainer)
                ?: throw NullPointerException(missingId(rootView, R.id.layoutToolbarContainer))

        val legendRecycler = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.legendRecycler)
            ?: throw NullPointerException(missingId(rootView, R.id.legendRecycler))

        val legendTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.legendTitle)
            ?: throw NullPointerException(missingId(rootView, R.id.legendTitle))

        val progressView = ViewBindings.findChildViewById<ProgressView>(rootView, R.id.progressView)
            ?: throw NullPointerException(missingId(rootView, R.id.progressView))

        val progressWall = ViewBindings.findChildViewById<View>(rootView, R.id.progressWall)
            ?: throw NullPointerException(missingId(rootView, R.id.progressWall))

        val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
            ?: throw NullPointerException(missingId(rootView, R.id.toolbar))
        // The toolbar view goes through ToolbarBinding.bind, and the binding receives that result
        // rather than the raw view.
        val binding = ToolbarBinding.bind(toolbar)

        val webLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.webLayout)
            ?: throw NullPointerException(missingId(rootView, R.id.webLayout))

        val webView = ViewBindings.findChildViewById<WebView>(rootView, R.id.webView)
            ?: throw NullPointerException(missingId(rootView, R.id.webView))
        return FragmentRelationSchemeBinding(
            schemeFragment,
            buttonHideLegend,
            buttonResetScheme,
            buttonShowLegend,
            schemeFragment,
            layoutLegend,
            layoutToolbarContainer,
            legendRecycler,
            progressView,
            progressWall,
            binding,
            webView
        )

    }

    private fun missingId(view: View, id: Int): String {
        return "Missing required view with ID: " + view.resources.getResourceName(id)
    }
}
