package app.ui.adapter

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.NoteTagBinding
import app.ui.base.BaseItem
import app.ui.binding.context
import com.qualeren.app.R
import com.qualeren.domain.model.NoteTag

/**
 * Adapter item representing a note tag in the UI list.
 *
 * This item displays:
 * - tag name
 * - number of notes using the tag
 * - selection indicator (when selected)
 */
class NoteTagItem(
    val noteTag: NoteTag,
    val selected: Boolean
) : BaseItem<ViewBinding>() {

    /** Unique item identifier based on tag ID. */
    override var itemId: Long = noteTag.id

    /** View type of the list item. */
    override val layoutId: Int = R.id.noteTagItem

    /**
     * Binds tag data to the view.
     *
     * Displays:
     * - tag name
     * - number of linked notes (localized plural)
     * - selection indicator visibility
     */
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val binding = viewBinding as NoteTagBinding
        with(binding) {
            val indicator = imageViewIndicator
            super.bind(binding, payloads)
            textViewName.text = noteTag.name
            val count = noteTag.usageCount
            // count is both the quantity that picks the plural form, using the locale's rules, and
            // the format argument. In English 1 picks the singular and 0 or 5 the plural.
            textViewCount.text = context.resources.getQuantityString(
                R.plurals.notes,
                count,
                count
            )
            // Both branches set visibility, because a recycled view may still show the indicator
            // of an earlier, selected tag. INVISIBLE keeps the indicator's space in the layout.
            if (selected) indicator.visibility = View.VISIBLE
            else indicator.visibility = View.INVISIBLE
        }
    }

    /**
     * Creates the ViewBinding instance for this item.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.item_note_tag, parent, false)
        // missingId is updated before each lookup, so the exception names the first absent view.
        // imageViewTagIcon and layoutMainContent are only checked for presence.
        var missingId = R.id.imageViewIndicator
        run {
            val imageViewIndicator =
                ViewBindings.findChildViewById<View>(view, R.id.imageViewIndicator) as AppCompatImageView? ?: return@run
            missingId = R.id.imageViewTagIcon
            if (ViewBindings.findChildViewById<View>(view, R.id.imageViewTagIcon) as AppCompatImageView? == null) return@run
            missingId = R.id.layoutMainContent
            if (ViewBindings.findChildViewById<View>(view, R.id.layoutMainContent) as ConstraintLayout? == null) return@run
            missingId = R.id.textViewCount
            val textViewCount =
                ViewBindings.findChildViewById<View>(view, R.id.textViewCount) as AppCompatTextView? ?: return@run
            missingId = R.id.textViewName
            val textViewName =
                ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView? ?: return@run
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return NoteTagBinding(view as FrameLayout, imageViewIndicator, textViewCount, textViewName)
        }
        // Reached only when a required child view is missing
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
