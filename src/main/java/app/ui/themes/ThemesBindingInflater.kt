/*
 * Builds a ThemesBinding from the fragment_themes layout the way a generated view binding does: it
 * inflates the layout, attaches it if asked, looks up each required child by id and fails at once
 * if one is missing. The shared INFLATER instance lets callers pass it wherever a plain
 * three-argument function is expected.
 */
package app.ui.themes

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ThemesBinding
import app.binding.ToolbarBinding
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView

class ThemesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ThemesBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ThemesBinding {
        // Inflates without attaching so the view can be added by hand below; p1 still supplies the
        // layout params.
        val view = p0.inflate(R.layout.fragment_themes, p1, false)
        if (p2) {
            // Attaching needs a parent, so p2 true with a null p1 throws here.
            p1!!.addView(view)
        }
        // The layout root must be a FrameLayout, else ClassCastException; it fills both root
        // fields of the binding.
        val root = view as FrameLayout
        // Each lookup throws NullPointerException naming the missing id's resource, so a layout
        // that drops a view fails at inflate time, not later on first use.
        val content = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.content)}")
        val darkTheme = ViewBindings.findChildViewById<View>(view, R.id.darkTheme) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.darkTheme)}")
        val defaultTheme = ViewBindings.findChildViewById<View>(view, R.id.defaultTheme) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.defaultTheme)}")
        val layoutToolbarContainer = ViewBindings.findChildViewById<View>(view, R.id.layoutToolbarContainer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layoutToolbarContainer)}")
        val lightTheme = ViewBindings.findChildViewById<View>(view, R.id.lightTheme) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lightTheme)}")
        val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressView) as ProgressView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressView)}")
        // The toolbar is taken as a plain View and wrapped by ToolbarBinding as a nested binding.
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as View?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
        val toolbarBinding = ToolbarBinding.bind(toolbar)
        return ThemesBinding(root, root, content, darkTheme, defaultTheme, layoutToolbarContainer, lightTheme, progressView, toolbarBinding)
    }

    companion object {
        /**
         * JvmField exposes the instance as a static field for Java callers.
         */
        @JvmField
        val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> ThemesBinding = ThemesBindingInflater()
    }

}
