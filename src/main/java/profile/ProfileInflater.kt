/*
 * Inflates the profile fragment layout into a ProfileBinding. It follows the same steps: detached
 * inflation, an optional attach, and ordered lookups of required children that throw with the
 * missing view's resource name. The toolbar child is wrapped in its own nested binding through
 * ToolbarBinding.bind.
 */
package profile

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import app.binding.ProfileBinding
import app.binding.ToolbarBinding

class ProfileInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ProfileBinding> {

	override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileBinding {
		val view = inflater.inflate(R.layout.fragment_profile, parent, false)

		if (attachToParent) {
			parent!!.addView(view)
		}

		// The root cast comes before any lookup, so a wrong root type throws ClassCastException
		// first.
		val root = view as FrameLayout
		// Required children are looked up in order; the first missing one is reported by its resource name
		var id = R.id.content
		run {
			val content = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayout? ?: return@run
			id = R.id.deleteAccount
			val deleteAccount = ViewBindings.findChildViewById<View>(view, R.id.deleteAccount) as ConstraintLayout? ?: return@run
			id = R.id.editTextEmail
			val editTextEmail = ViewBindings.findChildViewById<View>(view, R.id.editTextEmail) as TextView? ?: return@run
			id = R.id.editTextName
			val editTextName = ViewBindings.findChildViewById<View>(view, R.id.editTextName) as AppCompatEditText? ?: return@run
			id = R.id.imageViewDelete
			// imageViewDelete must be present but is not kept in the binding.
			ViewBindings.findChildViewById<View>(view, R.id.imageViewDelete) as AppCompatImageView? ?: return@run
			id = R.id.progressView
			val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressView) as ProgressView? ?: return@run
			id = R.id.toolbar
			// The toolbar is fetched as a plain View with no cast and handed straight to
			// ToolbarBinding.bind.
			val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: return@run

			return ProfileBinding(
				root,
				root,
				content,
				deleteAccount,
				editTextEmail,
				editTextName,
				progressView,
				ToolbarBinding.bind(toolbar),
			)
		}
		// id names the first lookup that returned null; for example, a missing progressView is
		// reported by its resource name.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	companion object {

		val INFLATER = ProfileInflater()
	}
}
