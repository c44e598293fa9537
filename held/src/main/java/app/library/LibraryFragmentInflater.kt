/*
 * Inflates the library fragment layout and builds its view binding, stopping at once when a
 * required child view is missing. The object is itself a function of inflater, parent and attach
 * flag, so it can be passed wherever a binding factory of that shape is expected. Each child is
 * looked up under the inflated root by its ID and cast to its widget type. The first absent child
 * throws NullPointerException with that ID's resource name. So a layout change that drops or
 * renames a view fails here, at inflation, rather than later.
 */
package app.library

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.app.R.id as IdRes
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import com.nambimobile.widgets.efab.ExpandableFab
import com.nambimobile.widgets.efab.ExpandableFabLayout
import com.nambimobile.widgets.efab.FabOption
import app.binding.LibraryFragmentBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBindings
import app.view.ViewLookup

object LibraryFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> LibraryFragmentBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attached: Boolean,
    ): LibraryFragmentBinding {
        // Inflates with attachToRoot false and adds the view by hand below, so view is always the
        // layout's own root and never the container.
        val view = layoutInflater.inflate(R.layout.fragment_library, container, false)
        // If the attach flag is true and the container is null, this throws NullPointerException
        // before any lookup runs.
        if (attached) container!!.addView(view)
        val buttonFab = ViewLookup.findChild(IdRes.buttonFab, view) as ExpandableFab?
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.buttonFab)))
        // The root must be a FrameLayout or this cast throws ClassCastException; the lookups
        // before and after it only search under view.
        val root = view as FrameLayout
        val content = ViewLookup.findChild(IdRes.content, view) as LinearLayout?
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.content)))
        val fabOptionCreateBook = ViewLookup.findChild(IdRes.fabOptionCreateBook, view) as FabOption?
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.fabOptionCreateBook)))
        val fabOptionCreateBookGroup = ViewLookup.findChild(IdRes.fabOptionCreateBookGroup, view) as FabOption?
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.fabOptionCreateBookGroup)))
        // The FAB layout is only checked for presence, the binding does not keep it
        if ((ViewLookup.findChild(IdRes.layoutFab, view) as ExpandableFabLayout?) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.layoutFab)))
        }
        val layoutToolbarContainer = ViewLookup.findChild(IdRes.layoutToolbarContainer, view) as FrameLayout?
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.layoutToolbarContainer)))
        val progressView = ViewLookup.findChild(IdRes.progressView, view) as ProgressView?
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.progressView)))
        val recyclerView = ViewLookup.findChild(IdRes.recyclerView, view) as RecyclerView?
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.recyclerView)))
        // The toolbar is not cast to a widget type; its view is wrapped in its own ToolbarBinding,
        // and a missing view still throws.
        val toolbar = ViewLookup.findChild(IdRes.toolbar, view)
            ?.let(ToolbarBinding::bind)
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.toolbar)))
        val zeroView = ViewLookup.findChild(IdRes.zeroView, view) as ZeroView?
            ?: return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(IdRes.zeroView)))
        // Argument order must match the LibraryFragmentBinding constructor; root fills both the
        // first and the third position.
        return LibraryFragmentBinding(
            root, buttonFab, root,
            content, fabOptionCreateBook, fabOptionCreateBookGroup,
            layoutToolbarContainer, progressView, recyclerView, toolbar, zeroView
        )
    }
}
