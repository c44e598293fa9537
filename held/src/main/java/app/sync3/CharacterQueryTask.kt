/*
 * Runs one of three character reads chosen by caseIndex: one character by id, the live characters
 * of one book in stored order, or a page of non-deleted flagged characters with their books
 * attached. The key field means an id, a book id, then a query offset. The ordered-list branch may
 * write through renumberByBookId before it reads again.
 */
package app.sync3

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import condition.CombinedCondition
import condition.PropertyRelation
import io.objectbox.Box

class CharacterQueryTask(
    val caseIndex: Int,
    val box: CharacterRepository,
    val key: Long
) {
    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val character = (box.d as Box<CharacterEntity>).query().apply {
                    equal(CharacterEntity_.id, key)
                }.build().use {
                    // findFirst returns null when no character has this id, so callers must accept
                    // a null result.
                    it.findFirst()
                }
                return character
            }

            1 -> {
                var list = (box.d as Box<CharacterEntity>).query().apply {
                    equal(CharacterEntity_.bookId, key)
                    equal(CharacterEntity_.isDeleted, false)
                    order(CharacterEntity_.order, 0)
                }.build().use {
                    it.find()
                }
                // Renumber when neighbouring orders are not consecutive
                val hasGaps = list.withIndex().any { (index, curr) ->
                    val prev = list.getOrNull(index - 1)
                    // Only neighbouring pairs are compared. Orders 0,1,3 fail because 3-1=2, and
                    // duplicates 2,2 fail because the difference is 0. Orders 5,6,7 pass because
                    // the first value is never checked, and an empty or single-item list never
                    // renumbers.
                    prev != null && (curr.order - prev.order) != 1
                }
                if (hasGaps) {
                    box.renumberByBookId(key)
                    list = (box.d as Box<CharacterEntity>).query().apply {
                        equal(CharacterEntity_.bookId, key)
                        equal(CharacterEntity_.isDeleted, false)
                        order(CharacterEntity_.order, 0)
                    }.build().use {
                        it.find()
                    }
                }
                // This list is read again after renumbering, so its orders match the stored ones
                // after renumberByBookId.
                return list
            }

            else -> {
                val books = box.boxStore.boxFor(BookEntity::class.java).query().build().use { it.find() }
                val deletedColumn = CharacterEntity_.isDeleted
                val deletedCondition = CombinedCondition(deletedColumn.booleanCondition(false), PropertyRelation(deletedColumn), 1)
                val flagColumn = CharacterEntityMeta.flagColumn
                val flagCondition = CombinedCondition(flagColumn.booleanCondition(true), PropertyRelation(flagColumn), 1)
                // ObjectBox find(offset, limit) uses key as the offset, so at most 50 characters
                // come back after skipping the first key matches.
                return (box.d as Box<CharacterEntity>).queryWhere(CombinedCondition(deletedCondition, flagCondition, 0)).build().use {
                    it.find(key, 50L)
                }.onEach { character ->
                    // Attach the book whose uuid matches, ignoring case
                    books.firstOrNull { it.uuid.equals(character.bookUuid, ignoreCase = true) }?.let {
                        character.book.target = it
                    }
                }
            }
        }
    }
}
