package app.ui.themes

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
import views.ViewLookup

class ThemesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ThemesBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ThemesBinding {
        // Inflated unattached so the addView below is the only attach; p2 true with a null p1
        // throws at the !!.
        val view = p0.inflate(R.layout.fragment_themes, p1, false)
        if (p2) {
            p1!!.addView(view)
        }
        // Throws ClassCastException unless the layout's root view is a FrameLayout.
        val root = view as FrameLayout
        // Every child is required: a missing id fails at once with its resource name, so a partial
        // binding is never returned.
        val content = ViewLookup.findChildViewById(R.id.content, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.content)}")
        val darkTheme = ViewLookup.findChildViewById(R.id.darkTheme, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.darkTheme)}")
        val defaultTheme = ViewLookup.findChildViewById(R.id.defaultTheme, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.defaultTheme)}")
        val layoutToolbarContainer = ViewLookup.findChildViewById(R.id.layoutToolbarContainer, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layoutToolbarContainer)}")
        val lightTheme = ViewLookup.findChildViewById(R.id.lightTheme, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lightTheme)}")
        val progressView = ViewLookup.findChildViewById(R.id.progressView, view) as ProgressView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressView)}")
        val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as View?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
        // The toolbar is bound through its own binding class, not stored as a plain view.
        val toolbarBinding = ToolbarBinding.bind(toolbar)
        // root is passed twice, as the binding root and as the FrameLayout field.
        return ThemesBinding(root, root, content, darkTheme, defaultTheme, layoutToolbarContainer, lightTheme, progressView, toolbarBinding)
    }

    companion object {
        /**
         * Exposes one shared instance as a static field to Java callers.
         */
        @JvmField
        val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> ThemesBinding = ThemesBindingInflater()
    }

}
