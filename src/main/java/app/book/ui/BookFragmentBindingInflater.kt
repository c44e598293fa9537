/*
 * Inflates the book fragment layout and wraps it in a BookBinding. It first checks that the
 * compose view, the content LinearLayout and the fragment container FrameLayout are present.
 * Before each lookup it sets the id to report, so a failure names the first view that was missing.
 */
package app.book.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.BookBinding
import com.qualeren.app.R

object BookFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, BookBinding> {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): BookBinding {
        // The layout is always inflated unattached, so inflate returns the layout root and not the
        // parent; attaching is done by hand below.
        val inflate = inflater.inflate(R.layout.fragment_book, viewGroup, false)
        if (attachToParent) {
            // When attachToParent is true, viewGroup must not be null, or this throws.
            viewGroup!!.addView(inflate)
        }
        // Id of the view being looked up, reported if it is missing
        var missingViewId = R.id.composeView
        val findViewById = ViewBindings.findChildViewById<ComposeView>(inflate, R.id.composeView)
        if (findViewById != null) {
            // The root must be a ConstraintLayout, or the cast throws; it is passed twice, as the
            // root and as a field.
            val constraintLayout = inflate as ConstraintLayout
            missingViewId = R.id.content
            if (ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.content) != null) {
                missingViewId = R.id.fragmentContainer
                val findViewById2 = ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.fragmentContainer)
                if (findViewById2 != null) {
                    return BookBinding(constraintLayout, findViewById, constraintLayout, findViewById2)
                }
            }
        }
        // For example, if only the content view is absent, missingViewId is still R.id.content and
        // its resource name goes into the message.
        val missingId = inflate.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
