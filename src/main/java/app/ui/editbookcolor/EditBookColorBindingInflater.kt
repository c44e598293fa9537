/*
 * Inflates the edit-book-color layout and builds a FragmentEditBookColorBinding by looking up each
 * required child view by id. When the third argument is true, the root view is added to the parent
 * after inflation, which needs a non-null parent. A missing required view throws
 * NullPointerException carrying that id's resource name, so the first missing id stops the build.
 * The toolbar child is wrapped with ToolbarBinding.bind rather than kept as a plain view.
 */
package app.ui.editbookcolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentEditBookColorBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView
import com.madrapps.pikolo.HSLColorPicker
import androidx.viewbinding.ViewBindings

object EditBookColorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditBookColorBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentEditBookColorBinding {
    // Passing false keeps inflate from attaching the view, so it returns the layout's own root;
    // attachment is done by hand below.
    val rootView = p1.inflate(R.layout.fragment_edit_book_color, p2, false)
    if (p3) {
      // A true flag with a null parent throws here.
      p2!!.addView(rootView)
    }
    // A missing id gives null and the message below, while a view of another class throws
    // ClassCastException from the cast instead.
    val buttonSave = ViewBindings.findChildViewById<View>(rootView, R.id.buttonSave) as AppCompatTextView? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buttonSave)}")

    val colorPicker = ViewBindings.findChildViewById<View>(rootView, R.id.colorPicker) as HSLColorPicker? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.colorPicker)}")

    // Only checked for presence; the binding does not keep it
    ViewBindings.findChildViewById<View>(rootView, R.id.colorPickerContainer) as ConstraintLayout? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.colorPickerContainer)}")

    // This cast throws ClassCastException if the layout's root is not a FrameLayout.
    val root = rootView as FrameLayout

    val content = ViewBindings.findChildViewById<View>(rootView, R.id.content) as LinearLayout? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.content)}")

    val editTextColorRGB = ViewBindings.findChildViewById<View>(rootView, R.id.editTextColorRGB) as AppCompatEditText? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.editTextColorRGB)}")

    val imageViewColor = ViewBindings.findChildViewById<View>(rootView, R.id.imageViewColor) as AppCompatImageView? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageViewColor)}")

    val layoutToolbarContainer = ViewBindings.findChildViewById<View>(rootView, R.id.layoutToolbarContainer) as FrameLayout? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layoutToolbarContainer)}")

    val progressView = ViewBindings.findChildViewById<View>(rootView, R.id.progressView) as ProgressView? ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progressView)}")

    // Unlike the other lookups, the toolbar view is not cast, because ToolbarBinding.bind takes it
    // as a plain View.
    val toolbar = ToolbarBinding.bind(ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) ?: throw
        NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}"))

    // root fills both the first and the fourth slot; the arguments are positional, so their order
    // must match the constructor's parameter order.
    return FragmentEditBookColorBinding(root, buttonSave, colorPicker, root,
        content, editTextColorRGB, imageViewColor, layoutToolbarContainer, progressView, toolbar)
  }
}
