/*
 * Draws a book as a cover card with title, author, group name and an optional Glide-loaded image.
 * Background and text colours come from the book's hex strings, with resource colours as
 * fallbacks. bind first fills the content, then applies visibility rules driven by showCoverText,
 * which override the earlier author visibility. Colours and click handlers come after that. unbind
 * stops animations, cancels the image request, hides the image and removes listeners, so a
 * recycled view carries nothing over. equals and hashCode look only at book.id.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.BookItemBinding
import app.ui.click.ActionClickListener
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.domain.model.Book
import visibility.setVisible
import app.ui.base.BaseItem
import app.ui.binding.context as rootContext

/**
 * Элемент с обложкой книги
 */
class BookCoverItem constructor(
    val book: Book,
    val name: String,
    val groupName: String,
    val callback: ((Book) -> Unit)?
) : BaseItem<ViewBinding>() {

    //region Item properties
    override var itemId: Long = "CARD_BOOK_${book.id}".hashCode().toLong()
    //endregion

    //region Item overridden properties
    override var isSelectable: Boolean = true
    override val layoutId: Int = R.id.bookCoverItem

    //endregion

    //region Item overridden methods
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        with(viewBinding as BookItemBinding) {
            super.bind(viewBinding, payloads)
            textViewName.text = book.name
            authorName.text = name
            // A blank author, including one made only of spaces, hides both the author text and
            // its layout.
            val isEmpty = name.isBlank()
            authorName.setVisible(!isEmpty)
            authorLayout.setVisible(!isEmpty)
            textViewSeries.text = groupName
            // An image is loaded only when the book has a cover. The placeholder colour shows
            // until the load finishes; without a cover the image view is removed from the layout.
            if (book.cover != null) {
                Glide.with(rootContext.applicationContext)
                    .load(book.cover?.filePath)
                    .placeholder(R.color.defaultBookCoverColor)
                    .into(coverImage)
                coverImage.visibility = View.VISIBLE
            } else
                coverImage.visibility = View.GONE
            // With cover text on, the series line and divider are hidden only when groupId is
            // exactly 0; 0L hides them, while 5L or null shows them. Author visibility is worked
            // out again from the text shown. With cover text off, every text overlay is gone.
            if (book.showCoverText) {
                textViewSeries.setVisible(book.groupId == null || book.groupId != 0L)
                divider.setVisible(book.groupId == null || book.groupId != 0L)
                textViewName.visibility = View.VISIBLE
                val visible = !authorName.text.isBlank()
                authorLayout.setVisible(visible)
                authorName.setVisible(visible)
            } else {
                textViewSeries.visibility = View.GONE
                divider.visibility = View.GONE
                textViewName.visibility = View.GONE
                authorLayout.visibility = View.GONE
                authorName.visibility = View.GONE
            }
            // The stored colour gets a '#' prefix, so "FF0000" becomes "#FF0000". Any string
            // parseColor rejects throws, and the catch falls back to the default cover colour.
            try {
                val color = Color.parseColor("#${book.coverColor}")
                bookCover.setCardBackgroundColor(color)
            } catch (e: Exception) {
                val color = rootContext.getColor(R.color.defaultBookCoverColor)
                bookCover.setCardBackgroundColor(color)
            }
            // The same parse-or-fallback rule gives one text colour, which goes to the title,
            // series and author views together.
            try {
                val color = Color.parseColor("#${book.coverTextColor}")
                textViewName.setTextColor(color)
                textViewSeries.setTextColor(color)
                authorName.setTextColor(color)
            } catch (e: Exception) {
                val color = rootContext.getColor(R.color.defaultBookTextColor)
                textViewName.setTextColor(color)
                textViewSeries.setTextColor(color)
                authorName.setTextColor(color)
            }
            textViewName.text = book.name
            // Clicks go to ActionClickListener with code 5, the binding and this item; long clicks
            // go to ConsumeLongClickListener.
            root.setOnClickListener(ActionClickListener(
                5, viewBinding, this@BookCoverItem))
            root.setOnLongClickListener(ConsumeLongClickListener())
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.item_book_cover, parent, false)
        // Uses the generated binding's bind method instead of looking up the views by hand.
        return BookItemBinding.bind(root)
    }

    override fun unbind(viewBinding: ViewBinding) {
        with(viewBinding as BookItemBinding) {
            // Stops running animations on the root and the shadow, so a reused view does not keep
            // moving.
            root.clearAnimation()
            bookShadowAdditional.clearAnimation()
            val cs = coverImage
            val context = cs.context
            // Cancels the pending Glide load and releases the image, so a late result cannot land
            // in a view reused for another book. Both context lookups are null-checked before use.
            if (context != null) {
                val context1 = context.applicationContext
                if (context1 != null) {
                    Glide.with(context1).clear(cs)
                }
            }
            // The image stays hidden until the next bind decides whether there is a cover.
            coverImage.visibility = View.GONE
            root.setOnClickListener(null)
            root.setOnLongClickListener(null)
        }
    }
    //endregion

    //region Object overridden methods
    override fun equals(other: Any?): Boolean {
        // Items are equal only when their books share an id, even if name or group name differ;
        // hashCode uses the same id, so the two stay consistent.
        if (this === other) return true
        if (other !is BookCoverItem) return false
        if (book.id != other.book.id) return false
        return true
    }

    override fun hashCode(): Int {
        return book.id.hashCode()
    }
    //endregion
}
