package app.sync3

import app.data.DataRepository
import io.objectbox.BoxStore

class NoteTagRepository(boxStore: BoxStore, clazz: Class<*>) : DataRepository(boxStore, clazz) {

    //Удаление старых связок тегов и записей
    suspend fun deleteUnused(items: List<Pair<String, String>>) {
        logExecutionTime("deleteUnused(items: $items)") {
            val skipIds = ArrayList<Long>()
            for ((noteUuid, tagUuid) in items) {
                // Every pair must match an existing link, or the non-null assertion throws.
                skipIds.add((getByNoteUuidAndTagUuid(noteUuid, tagUuid) as TagEntity?)!!.id)
            }

            // Removes every link whose id is not kept; an empty items list removes all links.
            val query = query(TagEntity::class.java).notEqualAny(TagEntity::id, skipIds).build()
            removeAll(query)
        }
    }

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
