package app.sync3

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntityMeta
import condition.CombinedCondition
import condition.PropertyRelation
import io.objectbox.Box

/**
 * caseIndex 0 treats key as a character id and 1 treats it as a book id. Other values pass key,
 * together with 50, to the final read.
 */
class CharacterQueryTask(
    val caseIndex: Int,
    val store: CharacterRepository,
    val key: Long
) {
    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val character = (store.d as Box<CharacterEntity>).query().apply {
                    j(CharacterEntityMeta.idColumn, key)
                }.b().use {
                    it.p()
                }
                return character
            }

            1 -> {
                val list = (store.d as Box<CharacterEntity>).query().apply {
                    j(CharacterEntityMeta.bookIdColumn, key)
                    l(CharacterEntityMeta.isDeletedColumn, false)
                    B(CharacterEntityMeta.orderColumn, 0)
                }.b().use {
                    it.n()
                }
                // Renumber when neighbouring orders are not consecutive
                val hasGaps = list.withIndex().any { (index, curr) ->
                    val prev = list.getOrNull(index - 1)
                    prev != null && (curr.order - prev.order) != 1
                }
                if (hasGaps) {
                    store.renumberByBookId(key)
                }
                // This list is the one read before renumbering, so its orders may differ from the
                // stored ones after renumberByBookId.
                return list
            }

            else -> {
                // All books are loaded once so each character can be matched in memory.
                val books = store.boxStore.boxFor(BookEntity::class.java).query().b().use { it.n() }
                val deletedColumn = CharacterEntityMeta.isDeletedColumn
                val deletedCondition = CombinedCondition(deletedColumn.booleanCondition(false), PropertyRelation(deletedColumn), 1)
                val flagColumn = CharacterEntityMeta.flagColumn
                val flagCondition = CombinedCondition(flagColumn.booleanCondition(true), PropertyRelation(flagColumn), 1)
                // Only characters that are not deleted and have the flag set are selected.
                return (store.d as Box<CharacterEntity>).queryWhere(CombinedCondition(deletedCondition, flagCondition, 0)).b().use {
                    it.o(key, 50L)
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
