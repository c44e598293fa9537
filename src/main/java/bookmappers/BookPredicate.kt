package bookmappers

import com.qualeren.domain.model.Book

/** Keeps the books a sheet may offer (kind 2: those not deleted). */
class BookPredicate(val kind: Int) : (Book) -> Boolean {

    override fun invoke(book: Book): Boolean = !book.isDeleted
}
