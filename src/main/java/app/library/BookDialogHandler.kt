/*
 * Runs as a callback from book dialogs. Kinds 0 and 1 open the book action screen for the book
 * given at construction. Any other kind dismisses the given AlertDialog and asks the presenter to
 * check that book.
 */
package app.library

import androidx.appcompat.app.AlertDialog
import app.runtime.bookActionArgs
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.domain.model.Book

class BookDialogHandler(
    val fragment: LibraryFragment,
    val book: Book,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The value is only type-checked, and a non-Book value throws ClassCastException;
                // navigation uses the constructor's book, not this one.
                value as Book
                with(fragment) {
                    showBookCover(bookActionArgs(book.id))
                }
            }
            1 -> {
                value as Book
                with(fragment) {
                    showBookCover(bookActionArgs(book.id))
                }
            }
            else -> {
                val dialog = value as AlertDialog
                with(fragment) {
                    dialog.dismiss()
                    presenter.checkBook(book)
                }
            }
        }
        return Unit
    }
}
