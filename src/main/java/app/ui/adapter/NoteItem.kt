/*
 * Renders one note in a list as one of three layouts, image, file or text, chosen from the ordinal
 * of the note's type. The other two layouts are hidden, so a recycled view shows only one. bind
 * fills the chosen layout, writes the creation time into that layout's own time view, then resets
 * the selection look and attaches item-level click and long-click listeners. The text layout also
 * turns web and email addresses into links. createBinding checks each required child in turn and
 * throws with the name of the first one missing.
 */
package app.ui.adapter

import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.NoteBinding
import app.callback.SwitchClickListener
import app.note.NoteCallback
import app.selection.SelectionListener
import app.ui.click.ActionClickListener
import app.ui.dialog.DateFormatUtils
import app.ui.base.BaseItem
import app.ui.touch.ActionLongClickListener
import app.ui.binding.context as rootContext
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.domain.model.Note
import ui.misc.ClickableLinkMovementMethod
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

/**
 * Adapter item representing a note entity in the UI.
 *
 * This class is responsible for rendering different types of notes
 * (text, image, file) and setting up click and long-press listeners.
 */
class NoteItem(
    val note: Note,
    val onImageClick: NoteCallback,
    val onFileClick: NoteCallback,
    val onLongClick: SelectionListener
) : BaseItem<ViewBinding>() {

    /** Unique item identifier based on the note ID. */
    override var itemId = note.id

    /** View type of this item. */
    override val layoutId = R.id.noteItem

    /**
     * Binds note data to the item view.
     *
     * The layout is chosen by the ordinal of the note's media type:
     * - 2 → image note
     * - 1 → file note
     * - anything else → text note
     */
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val binding = viewBinding as NoteBinding
        with(binding) {
            super.bind(binding, payloads)

            // The branch depends on the enum constant's position, not its name, so reordering the
            // type's constants changes which layout a note gets.
            when (note.type.ordinal) {

                2 -> {
                    layoutImage.visibility = View.VISIBLE
                    layoutText.visibility = View.GONE
                    layoutFile.visibility = View.GONE

                    // Glide is given the application context, so the request is not tied to the
                    // item view's context; the logo placeholder is shown while the image loads.
                    Glide.with(root.context.applicationContext)
                        .load(note.attachment?.filePath)
                        .placeholder(R.drawable.logo)
                        .into(imageViewAttachment)

                    // Each layout has its own time view, so the date is written inside every
                    // branch rather than once after the when.
                    textViewTimeImage.text =
                        DateFormatUtils.formatDate(note.createTimestamp)
                }

                1 -> {
                    layoutFile.visibility = View.VISIBLE
                    layoutImage.visibility = View.GONE
                    layoutText.visibility = View.GONE

                    // With no attachment the name is null, which the TextView shows as empty text.
                    textViewFileName.text = note.attachment?.fileName

                    val filePath = note.attachment?.filePath
                    val filesize = if (filePath != null)
                        // Bytes are divided by 1024 twice to get megabytes; e.g. 3145728 bytes
                        // gives 3.00. File.length returns 0 for a file that does not exist, so
                        // such a path shows 0.00.
                        File(filePath).length().toFloat() / 1024 / 1024
                    else 0f

                    val extension =
                        if (filePath != null)
                            // Takes the text after the last dot, upper-cased in the default
                            // locale; substringAfterLast returns the whole string when there is no
                            // dot.
                            filePath.substringAfterLast(".").uppercase(Locale.getDefault())
                        else ""

                    // Produces e.g. "3.00 <unit> • PDF", with the decimal separator from the
                    // default locale and the unit from the megabytes_short_upper string.
                    textViewFileParameters.text = String.format(
                        Locale.getDefault(),
                        "%.2f %s • %s",
                        filesize,
                        rootContext.getString(R.string.megabytes_short_upper),
                        extension
                    )

                    textViewTimeFile.text =
                        DateFormatUtils.formatDate(note.createTimestamp)
                }

                else -> {
                    layoutText.visibility = View.VISIBLE
                    layoutImage.visibility = View.GONE
                    layoutFile.visibility = View.GONE

                    // The id is joined to the text by eight non-breaking spaces, so line wrapping
                    // cannot break between them.
                    textViewMessage.text =
                        "${note.text}\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0noteId=${note.id.toString()}"

                    // One movementMethod instance is shared by the message's movement handling and
                    // both of its listeners below.
                    val movementMethod = ClickableLinkMovementMethod().apply {
                        touchHandled = false
                    }

                    textViewMessage.setSpannableFactory(
                        LinkSpannableFactory(this@NoteItem, binding)
                    )

                    Linkify.addLinks(
                        textViewMessage,
                        Pattern.compile("${Patterns.WEB_URL}/*"),
                        "https://",
                        Linkify.sUrlMatchFilter,
                        null
                    )

                    // The email pass runs second over the same text and adds mailto: links with no
                    // match or transform filter.
                    Linkify.addLinks(
                        textViewMessage,
                        Patterns.EMAIL_ADDRESS,
                        "mailto:",
                        null,
                        null
                    )

                    // Linkify.addLinks can install its own link movement method when it finds
                    // links, so assigning this one afterwards makes sure it is the one in use.
                    textViewMessage.movementMethod = movementMethod

                    // Click and long click on the message share the movement method and binding
                    // and differ only by case 0 or 1.
                    textViewMessage.setOnClickListener(
                        ActionLongClickListener(0, movementMethod, binding)
                    )

                    textViewMessage.setOnLongClickListener(
                        ActionLongClickListener(1, movementMethod, binding)
                    )

                    textViewTimeText.text =
                        DateFormatUtils.formatDate(note.createTimestamp)
                }
            }

            // The background and selection indicator are reset on every bind, so a recycled view
            // does not keep a previous item's selection look.
            layoutItem.background = null

            imageViewSelection.visibility = View.INVISIBLE

            // Whole-item taps go to SwitchClickListener case 19 and long presses to
            // NoteLongClickListener case 0, both holding this item.
            layoutItem.setOnClickListener(SwitchClickListener(this@NoteItem, 19))

            layoutItem.setOnLongClickListener(NoteLongClickListener(this@NoteItem, 0))
        }
    }

    /**
     * Creates the ViewBinding instance for this item.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.item_note, parent, false)
        // missingId is advanced before each lookup, so when a lookup yields null and return@run
        // leaves the block, it names the view that was not found.
        var missingId = R.id.imageViewAttachment
        run {
            val imageViewAttachment =
                ViewBindings.findChildViewById<View>(view, R.id.imageViewAttachment) as AppCompatImageView? ?: return@run
            // imageViewFileIcon is only checked for presence; it is not passed to NoteBinding.
            missingId = R.id.imageViewFileIcon
            if (ViewBindings.findChildViewById<View>(view, R.id.imageViewFileIcon) as AppCompatImageView? == null) return@run
            missingId = R.id.imageViewSelection
            val imageViewSelection =
                ViewBindings.findChildViewById<View>(view, R.id.imageViewSelection) as AppCompatImageView? ?: return@run
            missingId = R.id.layoutFile
            val layoutFile = ViewBindings.findChildViewById<View>(view, R.id.layoutFile) as ConstraintLayout? ?: return@run
            missingId = R.id.layoutImage
            val layoutImage = ViewBindings.findChildViewById<View>(view, R.id.layoutImage) as CardView? ?: return@run
            // The root must itself be a ConstraintLayout, and it is passed both as the root and as
            // layoutItem.
            val layoutItem = view as ConstraintLayout
            missingId = R.id.layoutText
            val layoutText = ViewBindings.findChildViewById<View>(view, R.id.layoutText) as FrameLayout? ?: return@run
            missingId = R.id.textViewFileName
            val textViewFileName =
                ViewBindings.findChildViewById<View>(view, R.id.textViewFileName) as AppCompatTextView? ?: return@run
            missingId = R.id.textViewFileParameters
            val textViewFileParameters =
                ViewBindings.findChildViewById<View>(view, R.id.textViewFileParameters) as AppCompatTextView? ?: return@run
            missingId = R.id.textViewMessage
            val textViewMessage =
                ViewBindings.findChildViewById<View>(view, R.id.textViewMessage) as AppCompatTextView? ?: return@run
            missingId = R.id.textViewTimeFile
            val textViewTimeFile =
                ViewBindings.findChildViewById<View>(view, R.id.textViewTimeFile) as AppCompatTextView? ?: return@run
            missingId = R.id.textViewTimeImage
            val textViewTimeImage =
                ViewBindings.findChildViewById<View>(view, R.id.textViewTimeImage) as AppCompatTextView? ?: return@run
            missingId = R.id.textViewTimeText
            val textViewTimeText =
                ViewBindings.findChildViewById<View>(view, R.id.textViewTimeText) as AppCompatTextView? ?: return@run
            return NoteBinding(
                layoutItem,
                imageViewAttachment,
                imageViewSelection,
                layoutFile,
                layoutImage,
                layoutItem,
                layoutText,
                textViewFileName,
                textViewFileParameters,
                textViewMessage,
                textViewTimeFile,
                textViewTimeImage,
                textViewTimeText
            )
        }
        // Reached only when a required child view is missing
        val resourceName = view.resources.getResourceName(missingId)
        // For example, if layoutText is absent, missingId was set to R.id.layoutText just before
        // its lookup, so that is the name in the message.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
