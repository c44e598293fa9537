/*
 * Inflates the crop-image fragment layout and wraps its views in a CropImageBinding, failing fast
 * when a required child is missing. The layout is inflated detached and added to the parent only
 * when asked. Each child id is then looked up in a fixed order inside a run block. A null result
 * jumps out of the block, and id, updated just before each lookup, names the absent view.
 */
package cropimage

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.canhub.cropper.CropImageView
import com.qualeren.app.R
import app.binding.CropImageBinding
import androidx.viewbinding.ViewBindings

/**
 * Usable wherever a three-argument function that produces the binding is expected; INFLATER is the
 * shared instance.
 */
class CropImageInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CropImageBinding> {

	override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CropImageBinding {
		// Inflating with attach false returns the layout's own root rather than the parent, which
		// the FrameLayout cast and the lookups below rely on.
		val view = inflater.inflate(R.layout.fragment_crop_image, parent, false)

		if (attachToParent) {
			parent!!.addView(view)
		}

		// Required children are looked up in order; the first missing one is reported by its resource name
		var id = R.id.buttonReflect
		run {
			val buttonReflect = ViewBindings.findChildViewById<View>(view, R.id.buttonReflect) as AppCompatImageView? ?: return@run
			id = R.id.buttonRotate
			val buttonRotate = ViewBindings.findChildViewById<View>(view, R.id.buttonRotate) as AppCompatImageView? ?: return@run
			id = R.id.buttonSave
			val buttonSave = ViewBindings.findChildViewById<View>(view, R.id.buttonSave) as AppCompatImageView? ?: return@run
			id = R.id.buttonToolbarLeft
			val buttonToolbarLeft = ViewBindings.findChildViewById<View>(view, R.id.buttonToolbarLeft) as AppCompatImageView? ?: return@run
			id = R.id.buttonToolbarRight
			// This lookup and the other unassigned ones only check that the view is present; they
			// are not stored in the binding.
			ViewBindings.findChildViewById<View>(view, R.id.buttonToolbarRight) as AppCompatImageView? ?: return@run
			id = R.id.buttonToolbarRightSecond
			ViewBindings.findChildViewById<View>(view, R.id.buttonToolbarRightSecond) as AppCompatImageView? ?: return@run
			id = R.id.buttonToolbarRightThird
			ViewBindings.findChildViewById<View>(view, R.id.buttonToolbarRightThird) as AppCompatImageView? ?: return@run
			// The cast happens mid-chain, so a root that is not a FrameLayout throws
			// ClassCastException only after all seven buttons have been found.
			val root = view as FrameLayout
			id = R.id.content
			val content = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayout? ?: return@run
			id = R.id.cropImageView
			val cropImageView = ViewBindings.findChildViewById<View>(view, R.id.cropImageView) as CropImageView? ?: return@run
			id = R.id.layoutCropperButtonsLeft
			ViewBindings.findChildViewById<View>(view, R.id.layoutCropperButtonsLeft) as LinearLayout? ?: return@run
			id = R.id.layoutToolbar
			ViewBindings.findChildViewById<View>(view, R.id.layoutToolbar) as ConstraintLayout? ?: return@run
			id = R.id.layoutToolbarButtonLeft
			val layoutToolbarButtonLeft = ViewBindings.findChildViewById<View>(view, R.id.layoutToolbarButtonLeft) as FrameLayout? ?: return@run
			id = R.id.layoutToolbarButtonsRight
			ViewBindings.findChildViewById<View>(view, R.id.layoutToolbarButtonsRight) as LinearLayout? ?: return@run
			id = R.id.layoutToolbarContainer
			val layoutToolbarContainer = ViewBindings.findChildViewById<View>(view, R.id.layoutToolbarContainer) as FrameLayout? ?: return@run
			id = R.id.textViewToolbarHeader
			val textViewToolbarHeader = ViewBindings.findChildViewById<View>(view, R.id.textViewToolbarHeader) as AppCompatTextView? ?: return@run
			id = R.id.textViewToolbarSubHeader
			ViewBindings.findChildViewById<View>(view, R.id.textViewToolbarSubHeader) as AppCompatTextView? ?: return@run

			// The same root view is passed in two argument positions.
			return CropImageBinding(
				root,
				buttonReflect,
				buttonRotate,
				buttonSave,
				buttonToolbarLeft,
				root,
				content,
				cropImageView,
				layoutToolbarButtonLeft,
				layoutToolbarContainer,
				textViewToolbarHeader,
			)
		}
		// Reached only when a lookup returned null, and id still holds that view's id; for
		// example, a missing cropImageView is reported by its full resource name.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	companion object {

		val INFLATER = CropImageInflater()
	}
}
