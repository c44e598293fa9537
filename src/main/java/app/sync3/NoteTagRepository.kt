package app.sync3

import app.data.DataRepository
import com.qualeren.data.storage.entity.NoteTagEntity
import io.objectbox.BoxStore

class NoteTagRepository(boxStore: BoxStore, clazz: Class<NoteTagEntity>) : DataRepository<NoteTagEntity>(boxStore, clazz) {

    //Удаление старых связок тегов и записей
    suspend fun deleteUnused(items: List<NoteTagEntity>) {
        logExecutionTime("deleteUnused(items: $items)") {
            // A tag detached from its notes is removed once no note links it any more.
            for (tag in items) {
                val stored = box.get(tag.id) ?: continue
                if (stored.notes.isEmpty()) box.remove(stored)
            }
        }
    }

    /**
     * The tags used by the book's live notes, each with the number of those notes.
     */
    suspend fun getAll(bookId: Long): List<Pair<NoteTagEntity, Int>> =
        logExecutionTime("getAll(bookId: $bookId)") {
            box.all.map { tag -> tag to tag.notes.count { it.book.targetId == bookId && !it.isDeleted } }
                .filter { it.second > 0 }
        } as List<Pair<NoteTagEntity, Int>>

    /**
     * Logs elapsed milliseconds and the box summary, then returns the block's result unchanged.
     */
    suspend fun logExecutionTime(
        query: String,
        block: suspend () -> Any?
    ): Any? {
        val start = System.currentTimeMillis()
        val result = block()
        val dt = System.currentTimeMillis() - start
        val builder = StringBuilder()
        with(builder) {
            append("Время выполнения операции(NoteTag): ")
            append(query)
            append(": ")
            append(dt)
            append("ms")
            append(" | ")
            append(box.count())
        }
        val message = builder.toString()
        println(message)
        return result
    }
}
