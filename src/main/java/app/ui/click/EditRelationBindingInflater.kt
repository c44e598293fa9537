/*
 * Builds the view binding for the edit-relation screen by hand: inflates the layout, optionally
 * attaches it, then looks up each required child by id and hands them to the
 * FragmentEditRelationBinding constructor. Lookups run in a fixed order inside a do-while(false)
 * block, so the first missing view breaks out with its id still in id, and that id becomes the
 * error message. Being a singleton function object, it can be passed wherever a (LayoutInflater,
 * ViewGroup?, Boolean) factory returning this binding is expected.
 */
package app.ui.click

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import databinding.FragmentEditRelationBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBindings

object EditRelationBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditRelationBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentEditRelationBinding {
        // Inflates without attaching and adds the view itself afterwards, so the returned root is
        // always the inflated view; when attachToParent is true, parent must be non-null.
        val view = inflater.inflate(R.layout.fragment_edit_relation, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // id holds the view that was looked up last, reported if it is missing
        var id = R.id.buttonSave
        // The body runs once; break@missing skips the return and falls through to the throw below.
        missing@ do {
            val buttonSave = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: break@missing
            // The layout root must be a FrameLayout; it is passed twice to the binding
            // constructor, as root and as its own field.
            val root = view as FrameLayout
            id = R.id.content
            val content = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: break@missing
            id = R.id.destinationName
            val destinationName = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: break@missing
            id = R.id.imageViewDestinationAvatar
            val destinationAvatar = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@missing
            id = R.id.imageViewRelation
            val relationImage = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@missing
            id = R.id.imageViewSourceAvatar
            val sourceAvatar = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@missing
            id = R.id.layoutDestinationAvatar
            val destinationAvatarLayout = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: break@missing
            id = R.id.layoutSourceAvatar
            // layoutSourceAvatar is only checked for presence; its view is not kept or passed on.
            ViewBindings.findChildViewById<View>(view, id) as CardView? ?: break@missing
            id = R.id.layoutToolbarContainer
            val toolbarContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: break@missing
            id = R.id.progressView
            val progressView = ViewBindings.findChildViewById<View>(view, id) as ProgressView? ?: break@missing
            id = R.id.relationComment
            val relationComment = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText? ?: break@missing
            id = R.id.relationType
            val relationType = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText? ?: break@missing
            id = R.id.sourceName
            val sourceName = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: break@missing
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            // The toolbar view is wrapped in its own ToolbarBinding rather than cast to a view
            // class.
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = R.id.twoSidedRelationCheckbox
            val twoSidedCheckbox = ViewBindings.findChildViewById<View>(view, id) as AppCompatCheckBox? ?: break@missing
            id = R.id.twoSidedStatusHolder
            val twoSidedStatusHolder = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@missing
            return FragmentEditRelationBinding(
                root, buttonSave, root, content,
                destinationName, destinationAvatar, relationImage, sourceAvatar, destinationAvatarLayout,
                toolbarContainer, progressView, relationComment, relationType, sourceName, toolbar,
                twoSidedCheckbox, twoSidedStatusHolder
            )
        } while (false)
        // getResourceName yields the full package:type/entry name, so a missing content view is
        // reported with a name ending in id/content.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
