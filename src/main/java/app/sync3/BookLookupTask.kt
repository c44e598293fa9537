/*
 * Reads one book by id, or makes a group's book order values a dense 0-based sequence; caseIndex
 * chooses which, and bookId serves as the book id or the group id.
 */
package app.sync3

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import io.objectbox.Box
import app.util.AppUtils

class BookLookupTask(
    val caseIndex: Int,
    val box: BookRepository,
    val bookId: Long
) {
    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val book = (box.box as Box<BookEntity>).query().apply {
                    equal(BookEntity_.id, bookId)
                }.build().use {
                    it.findFirst()
                }
                return book
            }

            else -> {
                val updated = mutableListOf<BookEntity>()
                val list = (box.box as Box<BookEntity>).query().apply {
                    equal(BookEntity_.groupId, bookId)
                    order(BookEntity_.order, 0)
                }.build().use {
                    it.find()
                }
                // Reassign positions that no longer match the sorted order
                var idx = 0
                // Books arrive sorted by order, so orders 0,2,5 become 0,1,2. Only the second and
                // third books change; each is stamped with AppUtils.getNtpTimeMillis() and marked
                // needToUpload.
                for (book in list) {
                    if (book.order != idx) {
                        book.order = idx
                        book.editTimestamp = AppUtils.getNtpTimeMillis()
                        book.needToUpload = true
                        updated.add(book)
                    }
                    idx++
                }
                // Only changed books are written, and nothing is written when the group is already
                // dense or empty.
                if (updated.isNotEmpty()) {
                    (box.box as Box<BookEntity>).put(updated)
                }
                return Unit
            }
        }
    }
}
