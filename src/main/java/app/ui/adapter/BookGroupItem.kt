/*
 * Shows a book group row with an expand/collapse arrow and a right-swipe action. bind sets the
 * name, chooses the arrow from expanded, hides it for a group with no books, and tints both icons
 * with the text colour. It also prepares the SwipeLayout (enable flag, reset, listener with code
 * 4) and routes clicks to SwitchClickListener with code 9. unbind resets the swipe, removes the
 * click listeners and clears the tints. equals compares id and expanded, while hashCode uses the
 * id alone.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.BookGroupBinding
import app.callback.SwitchClickListener
import app.support.SwipeStateListener
import com.qualeren.app.R
import com.qualeren.domain.model.BookGroup
import visibility.setVisible
import app.ui.base.BaseItem
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * Элемент группы книг со сворачиванием и свайпом
 */
class BookGroupItem constructor(
    val bookGroup: BookGroup,
    val swipeEnabled: Boolean = true,
    val callback: ((BookGroup) -> Unit)?,
    val swipeListener: ((BookGroup) -> Unit)? = null
) : BaseItem<ViewBinding>() {

    //region Item properties
    override var itemId: Long = "GROUP_2131361948_${bookGroup.id}".hashCode().toLong()
    override var isSelectable: Boolean = true
    override val layoutId: Int = R.id.bookGroupItem
    //endregion

    //region Item overridden methods
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val binding = viewBinding as BookGroupBinding
        with(binding) {
            super.bind(viewBinding, payloads)
            textViewName.text = bookGroup.name
            // An expanded group shows the collapse arrow and a collapsed one shows the expand
            // arrow.
            if (bookGroup.expanded)
                imageViewExpandIcon.setImageResource(R.drawable.ic_arrow_collapse)
            else
                imageViewExpandIcon.setImageResource(R.drawable.ic_arrow_expand)
            // The colour is resolved through the root view's context, so it follows the theme in
            // force there.
            imageViewExpandIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.colorText))
            // A group with no books keeps the arrow's space but hides it; any other group shows
            // it.
            if (bookGroup.books.isEmpty()) imageViewExpandIcon.visibility = View.INVISIBLE
            else imageViewExpandIcon.visibility = View.VISIBLE
            // When swipeEnabled is false, only the right swipe is turned off.
            swipeLayout.setRightSwipeEnabled(swipeEnabled)
            // Reset comes before the new listener is attached, so a recycled row does not open
            // showing the previous item's swipe position.
            swipeLayout.reset()
            swipeLayout.setOnSwipeListener(SwipeStateListener(4,
                swipeLayout, this@BookGroupItem))
            layoutMain.setOnClickListener(SwitchClickListener(this@BookGroupItem, 9))
            layoutMain.setOnLongClickListener(ConsumeLongClickListener())
            // The group icon is made visible again on every bind.
            imageViewIcon.setVisible(true)
            imageViewIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.colorText))
        }
    }

    /**
     * Looks up seven children in order. id always names the one being looked up, so the exception
     * reports the first missing view.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.item_book_group, parent, false)
        // Идентификатор последнего искомого представления для сообщения об ошибке
        var id = R.id.imageViewExpandIcon
        val imageViewExpandIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageViewExpandIcon)
        if (imageViewExpandIcon != null) {
            id = R.id.imageViewIcon
            val imageViewIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageViewIcon)
            if (imageViewIcon != null) {
                id = R.id.layoutMain
                val layoutMain = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layoutMain)
                if (layoutMain != null) {
                    id = R.id.layoutRightSwipe
                    val layoutRightSwipe = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layoutRightSwipe)
                    if (layoutRightSwipe != null) {
                        id = R.id.layoutRightSwipeBackground
                        val layoutRightSwipeBackground =
                            ViewBindings.findChildViewById<FrameLayout>(root, R.id.layoutRightSwipeBackground)
                        if (layoutRightSwipeBackground != null) {
                            id = R.id.swipeLayout
                            val swipeLayout = ViewBindings.findChildViewById<SwipeLayout>(root, R.id.swipeLayout)
                            if (swipeLayout != null) {
                                id = R.id.textViewName
                                val textViewName =
                                    ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewName)
                                if (textViewName != null) {
                                    return BookGroupBinding(root as FrameLayout, imageViewExpandIcon,
                                        imageViewIcon, layoutMain, layoutRightSwipe, layoutRightSwipeBackground,
                                        swipeLayout, textViewName)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun unbind(viewBinding: ViewBinding) {
        (viewBinding as BookGroupBinding).apply {
            swipeLayout.reset()
            layoutMain.setOnClickListener(null)
            layoutMain.setOnLongClickListener(null)
            // Tints are cleared here and set again on each bind.
            imageViewExpandIcon.imageTintList = null
            imageViewIcon.imageTintList = null
        }
    }
    //endregion

    //region Object overridden methods
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookGroupItem) return false
        if (bookGroup.id != other.bookGroup.id) return false
        // Two items for the same group are unequal when only one is expanded. This stays
        // consistent with hashCode, because equal items always share an id.
        return bookGroup.expanded == other.bookGroup.expanded
    }

    override fun hashCode(): Int {
        return bookGroup.id.hashCode()
    }
    //endregion
}
