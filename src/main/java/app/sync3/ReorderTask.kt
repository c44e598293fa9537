/*
 * Holds two separate operations whose untyped fields are cast to what each needs, so a wrong
 * argument fails with a ClassCastException. findRelation reads first as the relation repository,
 * and second and source as the two uuids. reorder reads first as the book to move, second as the
 * book whose group and order mark the target, and source as the book repository. reorder renumbers
 * books from 0 in each group it touches and stamps every one of them for upload.
 */
package app.sync3

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity_
import io.objectbox.query.QueryBuilder
import app.util.AppUtils

class ReorderTask(
    val first: Any,
    val second: Any,
    val source: Any
) {
    /**
     * Returns the first non-deleted relation whose source uuid is second and whose destination
     * uuid is source, both matched case-sensitively.
     */
    suspend fun findRelation(): RelationFeatureEntity? {
        val repository = first as RelationFeatureRepository
        return repository.box
            .query()
            .equal(RelationFeatureEntity_.sourceUuid, second as String, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(RelationFeatureEntity_.destinationUuid, source as String, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(RelationFeatureEntity_.isDeleted, false)
            .build().use { it.findFirst() }
    }

    suspend fun reorder() {
        val repo = source as BookRepository
        val currentGroupId = (first as BookEntity).group.targetId
        val newGroupId =  (second as BookEntity).group.targetId
        // Read before any write, so this is second's current place in its group.
        val newIndex = (second as BookEntity).order

        /**
         * Если перемещаем в пределах группы
         */
        if (currentGroupId == newGroupId) {
            val book = first as BookEntity

            /**
             * Сирота на минималках, если входящий индекс за пределами границ содержимого
             * принудительно определяем максимально допустимое значение, и если превышаем границы,
             * работаем как с последним.
             */
            repo.box.put(repo.box.query()
                .equal(BookEntity_.groupId, newGroupId)
                .order(BookEntity_.order)
                .build()
                .use { it.find() }
                .toMutableList()
                .let { groupBooks ->
                    groupBooks.removeIf { it.id == book.id }
                    // The moved book is taken out first, so an index past the end clamps to the
                    // list size and appends it: with four books and newIndex 9, it lands at index
                    // 3 and gets order 3 after renumbering.
                    val index = newIndex.coerceIn(0, groupBooks.size)
                    book.order = newIndex
                    book.editTimestamp = AppUtils.getNtpTimeMillis()
                    book.needToUpload = true
                    groupBooks.add(index, book)
                    groupBooks.forEachIndexed { i, b -> b.order = i ; b.needToUpload = true; b.editTimestamp = AppUtils.getNtpTimeMillis() }
                    groupBooks
                }
            )

        } else {
            /**
             * перемещаем между группами
             * работаем с обоими: сначала в старом, исключаем, порядок, с новым включаем
             */
            val book = first as BookEntity

            // The old group and the new group are written by two separate puts, not in one
            // transaction.
            repo.box.put(repo.box.query()
                .equal(BookEntity_.groupId, currentGroupId)
                .order(BookEntity_.order)
                .build()
                .use { it.find() }
                .toMutableList()
                .apply {
                    removeIf { it.id == book.id }
                    forEachIndexed { i, b -> b.order = i ; b.needToUpload = true; b.editTimestamp = AppUtils.getNtpTimeMillis() }
                }
            )

            repo.box.put(repo.box.query()
                .equal(BookEntity_.groupId, newGroupId)
                .order(BookEntity_.order)
                .build()
                .use { it.find() }
                .let { groupBooks ->
                    val index = newIndex.coerceIn(0, groupBooks.size)
                    // The group link changes only in memory here and is saved with the new group's
                    // list; the new-group query ran after the old group was saved, so the book is
                    // not in groupBooks.
                    book.group.targetId = newGroupId
                    book.editTimestamp = AppUtils.getNtpTimeMillis()
                    book.needToUpload = true
                    val localNewGroupBooks = groupBooks.toMutableList()
                    localNewGroupBooks.add(index, book)
                    localNewGroupBooks.forEachIndexed { i, b -> b.order = i; b.needToUpload = true; b.editTimestamp = AppUtils.getNtpTimeMillis() }
                    localNewGroupBooks
                }
            )

        }
    }
}
