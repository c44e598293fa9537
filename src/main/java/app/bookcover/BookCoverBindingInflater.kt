/*
 * Builds the FragmentBookCoverBinding for the book cover screen by inflating fragment_book_cover
 * and finding each required child view by its id. Every lookup goes through findChildViewById, and
 * a view that is not found ends in throwMissing, which throws a NullPointerException naming the
 * resource. A binding is therefore only returned when every looked-up view exists. The layout's
 * root must be a FrameLayout, and that root is passed to the binding twice.
 */
package app.bookcover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.canhub.cropper.CropImageView
import com.qualeren.app.R
import app.binding.FragmentBookCoverBinding
import androidx.viewbinding.ViewBindings

/**
 * Used as a function value of shape (inflater, parent, attachToRoot), so callers can pass it
 * wherever a binding factory of that shape is expected.
 */
object BookCoverBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentBookCoverBinding {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentBookCoverBinding {
        // Inflation always passes false for attaching, so the parent only supplies layout params
        // here; the attach step, when asked for, happens just below.
        val rootView = inflater.inflate(R.layout.fragment_book_cover, root, false)
        if (attachToRoot) {
            // root must be non-null whenever attachToRoot is true, otherwise the !! throws.
            root!!.addView(rootView)
        }
        val view = rootView
        // id is reassigned before each lookup so that throwMissing reports the id of the lookup
        // that failed.
        var id: Int
        id = R.id.buttonReflect
        // The nullable cast lets an absent view fall through to throwMissing, but a view of the
        // wrong class still throws ClassCastException here.
        val buttonReflect = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: throwMissing(view, id)
        id = R.id.buttonRotate
        val buttonRotate = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: throwMissing(view, id)
        id = R.id.buttonSave
        val buttonSave = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: throwMissing(view, id)
        id = R.id.buttonToolbarLeft
        val buttonToolbarLeft = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: throwMissing(view, id)
        id = R.id.buttonToolbarRight
        val buttonToolbarRight = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: throwMissing(view, id)
        id = R.id.buttonToolbarRightSecond
        val buttonToolbarRightSecond = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: throwMissing(view, id)
        id = R.id.buttonToolbarRightThird
        val buttonToolbarRightThird = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: throwMissing(view, id)
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        val frameLayout = rootView as FrameLayout
        id = R.id.content
        val content = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: throwMissing(view, id)
        id = R.id.cropImageView
        val cropImageView = ViewBindings.findChildViewById<View>(view, id) as CropImageView? ?: throwMissing(view, id)
        id = R.id.layoutCropperButtonsLeft
        val layoutCropperButtonsLeft = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: throwMissing(view, id)
        id = R.id.layoutToolbar
        val layoutToolbar = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: throwMissing(view, id)
        id = R.id.layoutToolbarButtonLeft
        val layoutToolbarButtonLeft = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: throwMissing(view, id)
        id = R.id.layoutToolbarButtonsRight
        val layoutToolbarButtonsRight = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: throwMissing(view, id)
        id = R.id.layoutToolbarContainer
        val layoutToolbarContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: throwMissing(view, id)
        id = R.id.textViewToolbarHeader
        val textViewToolbarHeader = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: throwMissing(view, id)
        id = R.id.textViewToolbarSubHeader
        val textViewToolbarSubHeader = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: throwMissing(view, id)
        // The root FrameLayout fills both the first and the sixth constructor slot, and the
        // argument order must match the binding's constructor.
        return FragmentBookCoverBinding(
            frameLayout, buttonReflect, buttonRotate, buttonSave, buttonToolbarLeft, frameLayout, content,
            cropImageView, layoutToolbarButtonLeft, layoutToolbarContainer, textViewToolbarHeader
        )
    }

    /**
     * Returns Nothing so it can stand on the right of ?: in each lookup; getResourceName gives the
     * full package:type/entry name for the message.
     */
    private fun throwMissing(view: View, id: Int): Nothing {
        val idName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $idName")
    }
}
