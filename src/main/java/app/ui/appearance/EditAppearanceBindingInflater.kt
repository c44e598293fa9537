/*
 * Inflates the appearance-editing layout and turns it into an EditAppearanceBinding, failing fast
 * when any expected child view is absent. The object is itself a three-argument function, so it
 * can be passed wherever an inflate-style factory is expected. Each lookup stores its id before
 * searching, so the single error path after the run block can name exactly which view was missing.
 */
package app.ui.appearance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import app.binding.EditAppearanceBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBindings

 object EditAppearanceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> EditAppearanceBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, bool: Boolean): EditAppearanceBinding {
        // Inflation never attaches directly, so the bool flag alone decides attachment below; when
        // bool is true, viewGroup must be non-null or the !! throws.
        val view = inflater.inflate(R.layout.fragment_edit_appearance, viewGroup, false)
        if (bool) {
            viewGroup!!.addView(view)
        }
        // Id of the view being looked up; reported when that view is missing
        var id = R.id.buttonAdd
        // Any failed lookup leaves the block through return@run, which skips the normal return and
        // falls through to the exception below; only a complete set of views reaches the
        // constructor.
        run {
            val buttonAdd = ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonAdd) as FrameLayout? ?: return@run
            val root = view as FrameLayout
            id = R.id.content
            val content = ViewBindings.findChildViewById<android.view.View>(view, R.id.content) as LinearLayout? ?: return@run
            id = R.id.layoutToolbarContainer
            val layoutToolbarContainer = ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutToolbarContainer) as FrameLayout? ?: return@run
            id = R.id.progressView
            val progressView = ViewBindings.findChildViewById<android.view.View>(view, R.id.progressView) as ProgressView? ?: return@run
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<android.view.View>(view, R.id.recyclerView) as RecyclerView? ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar) ?: return@run
            val toolbarBinding = ToolbarBinding.bind(toolbar)
            id = R.id.zeroView
            // The zero view is only checked for presence and is not passed to the binding.
            ViewBindings.findChildViewById<android.view.View>(view, R.id.zeroView) as ZeroView? ?: return@run
            return EditAppearanceBinding(
                root, buttonAdd, root, content, layoutToolbarContainer, progressView, recyclerView, toolbarBinding
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
