package cropimage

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
import views.ViewFinder

/**
 * Builds a CropImageBinding from fragment_crop_image, and INFLATER exposes one shared instance.
 */
class CropImageInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CropImageBinding> {

	override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CropImageBinding {
		// The view is inflated detached and added only when attachToParent is true. In that case
		// parent must be non-null, or the !! throws.
		val view = inflater.inflate(R.layout.fragment_crop_image, parent, false)

		if (attachToParent) {
			parent!!.addView(view)
		}

		// Required children are looked up in order; the first missing one is reported by its resource name
		var id = R.id.buttonReflect
		run {
			val buttonReflect = ViewFinder.findChildViewById(R.id.buttonReflect, view) as AppCompatImageView? ?: return@run
			id = R.id.buttonRotate
			val buttonRotate = ViewFinder.findChildViewById(R.id.buttonRotate, view) as AppCompatImageView? ?: return@run
			id = R.id.buttonSave
			val buttonSave = ViewFinder.findChildViewById(R.id.buttonSave, view) as AppCompatImageView? ?: return@run
			id = R.id.buttonToolbarLeft
			val buttonToolbarLeft = ViewFinder.findChildViewById(R.id.buttonToolbarLeft, view) as AppCompatImageView? ?: return@run
			id = R.id.buttonToolbarRight
			// Several children are required to exist but are not kept in the binding.
			ViewFinder.findChildViewById(R.id.buttonToolbarRight, view) as AppCompatImageView? ?: return@run
			id = R.id.buttonToolbarRightSecond
			ViewFinder.findChildViewById(R.id.buttonToolbarRightSecond, view) as AppCompatImageView? ?: return@run
			id = R.id.buttonToolbarRightThird
			ViewFinder.findChildViewById(R.id.buttonToolbarRightThird, view) as AppCompatImageView? ?: return@run
			// This cast runs after the buttons are found. A root that is not a FrameLayout throws
			// ClassCastException, not the missing-view message. The root fills two binding
			// arguments.
			val root = view as FrameLayout
			id = R.id.content
			val content = ViewFinder.findChildViewById(R.id.content, view) as LinearLayout? ?: return@run
			id = R.id.cropImageView
			val cropImageView = ViewFinder.findChildViewById(R.id.cropImageView, view) as CropImageView? ?: return@run
			id = R.id.layoutCropperButtonsLeft
			ViewFinder.findChildViewById(R.id.layoutCropperButtonsLeft, view) as LinearLayout? ?: return@run
			id = R.id.layoutToolbar
			ViewFinder.findChildViewById(R.id.layoutToolbar, view) as ConstraintLayout? ?: return@run
			id = R.id.layoutToolbarButtonLeft
			val layoutToolbarButtonLeft = ViewFinder.findChildViewById(R.id.layoutToolbarButtonLeft, view) as FrameLayout? ?: return@run
			id = R.id.layoutToolbarButtonsRight
			ViewFinder.findChildViewById(R.id.layoutToolbarButtonsRight, view) as LinearLayout? ?: return@run
			id = R.id.layoutToolbarContainer
			val layoutToolbarContainer = ViewFinder.findChildViewById(R.id.layoutToolbarContainer, view) as FrameLayout? ?: return@run
			id = R.id.textViewToolbarHeader
			val textViewToolbarHeader = ViewFinder.findChildViewById(R.id.textViewToolbarHeader, view) as AppCompatTextView? ?: return@run
			id = R.id.textViewToolbarSubHeader
			ViewFinder.findChildViewById(R.id.textViewToolbarSubHeader, view) as AppCompatTextView? ?: return@run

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
		// Reached only when a lookup returned null. id then holds the view that failed, because it
		// is set just before each lookup.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	companion object {

		val INFLATER = CropImageInflater()
	}
}
