package sheetitems

import com.qualeren.domain.model.Book

/** Orders the copy sheet's books: kind 0 (books outside groups) by name, 1 (in a group) by order. */
class BookComparator(val kind: Int) : Comparator<Book> {

    override fun compare(o1: Book, o2: Book): Int = when (kind) {
        0 -> compareValues(o1.name, o2.name)
        else -> compareValues(o1.order, o2.order)
    }
}
