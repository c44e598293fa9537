package bookmappers

import app.ui.adapter.TypedItem
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import sheetitems.SelectionToggle

/** A book of [group] as a tickable row of the copy sheet (kind 1), named with its group. */
class GroupBookMapper(val kind: Int, val group: BookGroup, val selected: ArrayList<Any?>) : (Book) -> TypedItem {

    override fun invoke(book: Book): TypedItem = TypedItem(book, group.name, SelectionToggle(selected, 1))
}
