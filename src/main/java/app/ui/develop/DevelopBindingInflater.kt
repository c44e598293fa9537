/*
 * Builds a FragmentDevelopBinding by hand, in the style of view-binding inflate functions. It
 * inflates the layout and attaches it only on request. It then looks up each child by id and fails
 * at once, naming any missing id. Because it implements Function3, it can be passed wherever an
 * (inflater, parent, attach) factory is expected. The companion object holds one shared instance.
 */
package app.ui.develop

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentDevelopBinding
import com.qualeren.app.global.ui.view.ProgressView

/**
 * Inflates [FragmentDevelopBinding] and checks that all of its required views are present
 */
class DevelopBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDevelopBinding> {
    /**
     * p1 is the inflater, p2 the optional parent and p3 the attach flag; when p3 is true, p2 must
     * be non-null or the !! throws.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentDevelopBinding {
        // attachToRoot is false here, so p2 only supplies layout params, and attaching is left to
        // the step below.
        val view = p1.inflate(R.layout.fragment_develop, p2, false)
        if (p3) {
            p2!!.addView(view)
        }

        // Each lookup searches the inflated tree and throws NullPointerException carrying the full
        // resource name, for example when backButton is absent.
        val backButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.backButton) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            R.id.backButton))
        val descriptionTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.descriptionTextView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            R.id.descriptionTextView))
        val imageViewPlaceholder = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewPlaceholder) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            R.id.imageViewPlaceholder))
        val innerContainer = ViewBindings.findChildViewById<ScrollView>(view, R.id.innerContainer) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            R.id.innerContainer))
        val progressView = ViewBindings.findChildViewById<ProgressView>(view, R.id.progressView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            R.id.progressView))
        val titleTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleTextView) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            R.id.titleTextView))
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        val binding = FragmentDevelopBinding(view as FrameLayout, backButton, innerContainer)
        return binding
    }
    companion object {
        /**
         * The inflater keeps no state, so this single instance can serve every caller.
         */
        val BINDING_INFLATER: DevelopBindingInflater = DevelopBindingInflater()
    }
}
