/*
 * Shows a row in a dialog for picking a book group. A null group stands for "no group": it gets
 * the plain book icon, a fixed label and an itemId of -1. expanded only switches an indicator
 * image between visible and invisible. createBinding builds the binding by finding three children
 * and throws with the name of the first one missing. The item sets no listeners, so it needs no
 * unbind override.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.BookGroupDialogBinding
import com.qualeren.app.R
import com.qualeren.domain.model.BookGroup
import app.ui.base.BaseItem

/**
 * Элемент для выбора группы книг в диалоге
 */
class BookGroupDialogItem constructor(
    val group: BookGroup?,
    val expanded: Boolean
) : BaseItem<ViewBinding>() {

    //region Item properties
    override var itemId: Long = group?.id ?: -1L
    //endregion

    //region Item public properties
    override val layoutId = R.id.bookGroupDialogItem
    //endregion

    //region Item overridden methods
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val binding = viewBinding as BookGroupDialogBinding
        with(binding) {
            super.bind(binding, payloads)
            // A null group uses the empty-group string resource; any other group shows its own
            // name and the group icon.
            if (group == null) {
                imageViewIcon.setImageResource(R.drawable.ic_book)
                textViewName.setText(R.string.empty_book_group)
            } else {
                imageViewIcon.setImageResource(R.drawable.ic_book_group)
                textViewName.text = group.name
            }
            // INVISIBLE keeps the indicator's space, so the name does not shift between expanded
            // and collapsed rows.
            if (expanded)
                imageViewIndicator.visibility = View.VISIBLE
            else
                imageViewIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * Children are looked up in order, and id tracks the current one so the error message names
     * the view that is missing.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.item_dialog_book_group, parent, false)
        // Идентификатор последнего искомого представления для сообщения об ошибке
        var id = R.id.imageViewIcon
        val imageViewIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageViewIcon)
        if (imageViewIcon != null) {
            id = R.id.imageViewIndicator
            val imageViewIndicator = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageViewIndicator)
            if (imageViewIndicator != null) {
                id = R.id.textViewName
                val textViewName = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewName)
                if (textViewName != null) {
                    return BookGroupDialogBinding(root as LinearLayout, imageViewIcon, imageViewIndicator,
                        textViewName)
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    //endregion
}
