package app.sync3

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntityMeta
import io.objectbox.Box
import app.util.AppUtils

/**
 * caseIndex 0 selects the single-book lookup by id. Any other value renumbers the books whose
 * group id equals bookId.
 */
class BookLookupTask(
    val caseIndex: Int,
    val store: BookRepository,
    val bookId: Long
) {
    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val book = (store.d as Box<BookEntity>).query().apply {
                    j(BookEntityMeta.idColumn, bookId)
                }.b().use {
                    it.p()
                }
                return book
            }

            else -> {
                val updated = mutableListOf<BookEntity>()
                val list = (store.d as Box<BookEntity>).query().apply {
                    j(BookEntityMeta.groupIdColumn, bookId)
                    B(BookEntityMeta.orderColumn, 0)
                }.b().use {
                    it.n()
                }
                // Reassign positions that no longer match the sorted order
                var idx = 0
                // Orders are rewritten to 0,1,2… following the query order. For example, orders
                // 0,2,5 become 0,1,2, and only the second and third books are changed.
                for (book in list) {
                    if (book.order != idx) {
                        book.order = idx
                        // Each changed book gets a new timestamp and is flagged for upload.
                        book.editTimestamp = AppUtils.getNtpTimeMillis()
                        book.needToUpload = true
                        updated.add(book)
                    }
                    idx++
                }
                // The write is skipped when every order already matched.
                if (updated.isNotEmpty()) {
                    (store.d as Box<BookEntity>).put(updated)
                }
                return Unit
            }
        }
    }
}
