/*
 * Builds a CharactersBinding from the fragment_characters layout and matches the three-argument
 * inflate signature, so the shared INSTANCE can be called like a function. It inflates the layout
 * detached and attaches it only on request. It then looks up each required child by id and stops
 * at the first one that is absent.
 */
package app.characters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CharactersBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class CharactersBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CharactersBinding> {
    companion object {
        @JvmField
        val INSTANCE: CharactersBindingInflater = CharactersBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): CharactersBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and the FrameLayout cast below relies on that; attaching is done by hand just after.
        val rootView = inflater.inflate(R.layout.fragment_characters, root, false)
        if (attachToRoot) {
            // If attachToRoot is true while root is null, this line throws.
            root!!.addView(rootView)
        }
        // Each lookup throws a NullPointerException that names the missing id's resource. A view
        // that is present under the id but has another type fails the cast with a
        // ClassCastException instead.
        val buttonAddCharacter = ViewBindings.findChildViewById<android.view.View>(rootView, R.id.buttonAddCharacter) as FloatingActionButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buttonAddCharacter)}")
        val layout = rootView as FrameLayout
        // The content container is required but not kept in the binding
        ViewBindings.findChildViewById<android.view.View>(rootView, R.id.content) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.content)}")
        val progressView = ViewBindings.findChildViewById<android.view.View>(rootView, R.id.progressView) as ProgressView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progressView)}")
        val recyclerView = ViewBindings.findChildViewById<android.view.View>(rootView, R.id.recyclerView) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recyclerView)}")
        // The toolbar is found as a plain View and then wrapped in its own ToolbarBinding.
        val toolbarView = ViewBindings.findChildViewById<android.view.View>(rootView, R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")
        val toolbar = ToolbarBinding.bind(toolbarView)
        val zeroView = ViewBindings.findChildViewById<android.view.View>(rootView, R.id.zeroView) as ZeroView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.zeroView)}")
        // The root FrameLayout fills both the first and the third argument.
        return CharactersBinding(
            layout,
            buttonAddCharacter,
            layout,
            progressView,
            recyclerView,
            toolbar,
            zeroView
        )
    }
}
