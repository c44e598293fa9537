/*
 * Builds the view binding for the relation-type editor. It inflates the layout, checks each
 * required child view in a fixed order, and returns a FragmentEditRelationTypeBinding only when
 * all of them are present. The layout is inflated with attachToParent false and added to parent by
 * hand when asked, so a null parent with attachToParent true fails on the `!!`. `id` is set to
 * each view's id just before its lookup. When a lookup returns null, the nested ifs fall through
 * to the end with `id` naming the first missing view, and a NullPointerException carries that
 * resource name.
 */
package app.ui.relationtype

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentEditRelationTypeBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView
import com.madrapps.pikolo.HSLColorPicker
import androidx.viewbinding.ViewBindings

object EditRelationTypeBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditRelationTypeBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentEditRelationTypeBinding {

        val view = inflater.inflate(R.layout.fragment_edit_relation_type, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }

        // Id of the view looked up last, reported when it is missing
        var id = R.id.buttonSave
        val buttonSave = ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonSave) as AppCompatTextView?
        if (buttonSave != null) {
            id = R.id.colorPicker
            val colorPicker = ViewBindings.findChildViewById<android.view.View>(view, R.id.colorPicker) as HSLColorPicker?
            if (colorPicker != null) {
                id = R.id.colorPickerContainer
                // colorPickerContainer must exist, but it is only checked, not passed into the
                // binding.
                if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.colorPickerContainer) as ConstraintLayout?) != null) {
                    // The layout's root must be a FrameLayout, or this cast throws
                    // ClassCastException; the cast runs only after the first three lookups
                    // succeed.
                    val root = view as FrameLayout
                    id = R.id.content
                    val content = ViewBindings.findChildViewById<android.view.View>(view, R.id.content) as LinearLayout?
                    if (content != null) {
                        id = R.id.editTextColorRGB
                        val editTextColorRGB =
                            ViewBindings.findChildViewById<android.view.View>(view, R.id.editTextColorRGB) as AppCompatEditText?
                        if (editTextColorRGB != null) {
                            id = R.id.editTextSceneTagName
                            val editTextSceneTagName =
                                ViewBindings.findChildViewById<android.view.View>(view, R.id.editTextSceneTagName) as AppCompatEditText?
                            if (editTextSceneTagName != null) {
                                id = R.id.imageViewColor
                                val imageViewColor =
                                    ViewBindings.findChildViewById<android.view.View>(view, R.id.imageViewColor) as AppCompatImageView?
                                if (imageViewColor != null) {
                                    id = R.id.layoutToolbarContainer
                                    val layoutToolbarContainer =
                                        ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutToolbarContainer) as FrameLayout?
                                    if (layoutToolbarContainer != null) {
                                        id = R.id.progressView
                                        val progressView =
                                            ViewBindings.findChildViewById<android.view.View>(view, R.id.progressView) as ProgressView?
                                        if (progressView != null) {
                                            id = R.id.toolbar
                                            val toolbarView = ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar)
                                            if (toolbarView != null) {
                                                // The toolbar is found as a plain View and wrapped
                                                // in its own ToolbarBinding through bind rather than
                                                // cast.
                                                val toolbar = ToolbarBinding.bind(toolbarView)
                                                // root is passed in two positions of the
                                                // constructor.
                                                return FragmentEditRelationTypeBinding(
                                                    root,
                                                    buttonSave,
                                                    colorPicker,
                                                    root,
                                                    content,
                                                    editTextColorRGB,
                                                    editTextSceneTagName,
                                                    imageViewColor,
                                                    layoutToolbarContainer,
                                                    progressView,
                                                    toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view up to editTextSceneTagName present but imageViewColor missing,
        // `id` is R.id.imageViewColor here and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
