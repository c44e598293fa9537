/*
 * Shows one Book as a swipeable list row. createBinding inflates item_book into an
 * ItemBookBinding, bind fills it from the book, and unbind detaches the click handlers. itemId,
 * equals and hashCode all derive from book.id alone. bind casts its argument to ItemBookBinding,
 * so it must only get a binding this class created.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.qualeren.app.R
import com.qualeren.domain.model.Book

import app.binding.ItemBookBinding
import app.library.LibraryEdgeHandler
import app.callback.SwitchClickListener
import app.support.SwipeStateListener
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.base.BaseItem
import app.ui.stable.StableIdProvider
import app.util.findChildView

import ru.rambler.libs.swipe_layout.SwipeLayout

class BookItem(
    val book: Book,
    val listener: LibraryEdgeHandler? = null,
    val action: (Book) -> Unit,
    val swipeEnabled: Boolean = true
) : BaseItem<ViewBinding>(), StableIdProvider {

    /**
     * String.hashCode is 32-bit, so the widened id always lies within Int range; for book id 7 it
     * is the hash of "LIST_BOOK_7".
     */
    override var itemId: Long = "LIST_BOOK_${book.id}".hashCode().toLong()
    override val hasStableIds: Boolean = true

    override val layoutId: Int
        get() = R.id.bookItem

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        binding as ItemBookBinding

        super.bind(binding, payloads)

        binding.textViewName.run {
            text = book.name
        }

        // progress bar
        with(ConstraintSet()) {
            // Clones the row's current constraints, changes only the width percent of
            // imageViewProgress, then applies the set back; without applyTo the edit would never
            // reach the layout. book.progress is used as the percent value unchanged.
            clone(binding.layoutMainContent)
            getConstraint(R.id.imageViewProgress).layout.widthPercent = book.progress.toFloat()
            applyTo(binding.layoutMainContent)
        }

        with(binding.swipeLayout) {
            // Both directions follow swipeEnabled, so a row built with false can't be swiped
            // either way; unbind leaves these flags alone, so every bind must set them again.
            setLeftSwipeEnabled(swipeEnabled)
            setRightSwipeEnabled(swipeEnabled)
            b()
            setOnSwipeListener(SwipeStateListener(4, this, this@BookItem))
        }

        binding.layoutMain.run {
            // Clicks go to SwitchClickListener with this item, and long clicks go to a
            // ConsumeLongClickListener; unbind clears both.
            setOnClickListener(SwitchClickListener(this@BookItem, 10))
            setOnLongClickListener(ConsumeLongClickListener())
        }
    }

    /**
     * missingId is set before each lookup, so a null result leaves the run block and the throw
     * after it names exactly that view; when every view is found, the binding is returned from
     * inside the block and the throw is skipped.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.item_book, parent, false)
        var missingId = R.id.imageViewIcon
        // Stops at the first missing view and reports its id below
        run {
            // imageViewIcon and imageViewProgress are only checked for presence and are not stored
            // in the binding; bind reaches the progress view by its id through a ConstraintSet.
            findChildView(R.id.imageViewIcon, view) as AppCompatImageView? ?: return@run
            missingId = R.id.imageViewProgress
            findChildView(R.id.imageViewProgress, view) as AppCompatImageView? ?: return@run
            missingId = R.id.layoutLeftSwipe
            val layoutLeftSwipe = findChildView(R.id.layoutLeftSwipe, view) as FrameLayout? ?: return@run
            missingId = R.id.layoutLeftSwipeBackground
            val layoutLeftSwipeBackground =
                findChildView(R.id.layoutLeftSwipeBackground, view) as FrameLayout? ?: return@run
            missingId = R.id.layoutMain
            val layoutMain = findChildView(R.id.layoutMain, view) as FrameLayout? ?: return@run
            missingId = R.id.layoutMainContent
            val layoutMainContent = findChildView(R.id.layoutMainContent, view) as ConstraintLayout? ?: return@run
            missingId = R.id.layoutRightSwipe
            val layoutRightSwipe = findChildView(R.id.layoutRightSwipe, view) as FrameLayout? ?: return@run
            missingId = R.id.layoutRightSwipeBackground
            val layoutRightSwipeBackground =
                findChildView(R.id.layoutRightSwipeBackground, view) as FrameLayout? ?: return@run
            missingId = R.id.swipeLayout
            val swipeLayout = findChildView(R.id.swipeLayout, view) as SwipeLayout? ?: return@run
            missingId = R.id.textViewName
            val textViewName = findChildView(R.id.textViewName, view) as AppCompatTextView? ?: return@run
            return ItemBookBinding(
                view as FrameLayout,
                layoutLeftSwipe,
                layoutLeftSwipeBackground,
                layoutMain,
                layoutMainContent,
                layoutRightSwipe,
                layoutRightSwipeBackground,
                swipeLayout,
                textViewName
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Equality compares only book.id, so two items for the same book are equal even when their
     * name, progress or listeners differ.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else other is BookItem && book.id == other.book.id

    override fun unbind(binding: ViewBinding) {
        binding as ItemBookBinding

        binding.swipeLayout.b()

        with(binding.layoutMain) {
            setOnClickListener(null)
            setOnLongClickListener(null)
        }
    }

    override fun hashCode(): Int = book.id.hashCode()

}
