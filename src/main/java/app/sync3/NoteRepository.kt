/*
 * Handles ObjectBox reads and writes for notes. Every public operation runs inside
 * logExecutionTime, which times the block and prints the result with the current note count.
 * Deletion comes in two forms. Soft delete sets isDeleted and needToUpload so a later upload can
 * pick it up. Hard delete removes the row. Remote merges go to RemoteNoteMergeLambda, single saves
 * go to saveNote, and the upload-cleanup step goes to StaleEntityClearer.
 */
package app.sync3

import android.content.Context
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteEntity_
import app.data.DataRepository
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

class NoteRepository constructor(boxStore: BoxStore, val noteTagRepository: NoteTagRepository, val context: Context) : DataRepository<NoteEntity>(boxStore, NoteEntity::class.java) {

    suspend fun updateFromRemote(items: List<NoteEntity>) {
        // An ArrayList is used as passed; any other List implementation is copied into one
        // here.
        val list = items as? ArrayList<NoteEntity> ?: ArrayList(items)
        // The timing printed covers the whole batch merge, not single notes.
        logExecutionTime("updateFromRemote(items: ${list.size})", RemoteNoteMergeLambda(list, this))
    }

    suspend fun update(item: NoteEntity) {
        // Times and upload flag stay as the caller set them; the text's #words are linked as tags.
        logExecutionTime("update(item: NoteEntity)") { saveNote(this, item, true) }
    }

    suspend fun hardDelete(id: Long) {
        // Unlike delete, this removes the row outright and sets no upload flag.
        logExecutionTime("hardDelete(id: $id)") { box.remove(id) }
    }

    /**
     * A null min skips the timestamp filter. Otherwise only notes with editTimestamp strictly
     * above min are returned. Deleted notes are not filtered out here.
     */
    suspend fun getAll(limit: Long, offset: Long, bookId: Long, min: Long?): List<NoteEntity> {
        return logExecutionTime("getAll(limit: $limit,offset: $offset)") {
            val builder = box.query().equal(NoteEntity_.bookId, bookId)
            if (min != null) builder.greater(NoteEntity_.editTimestamp, min)
            // use closes the built query after find(offset, limit) returns that page.
            builder.build().use { it.find(offset, limit) }
        }
    }

    /**
     * A soft delete: the note stays stored, flagged as deleted and as pending upload. An unknown
     * id does nothing.
     */
    suspend fun delete(id: Long) {
        logExecutionTime("delete(id: $id)") {
            val note: NoteEntity? = box.get(id)
            if (note != null) {
                note.isDeleted = true
                note.needToUpload = true
                box.put(note)
            }
        }
    }

    suspend fun getAllForBook(bookId: Long): List<NoteEntity> = logExecutionTime("getAllForBook(bookId: $bookId)") {
        box.query()
            .equal(NoteEntity_.bookId, bookId)
            .build()
            .use { it.find() }
    }

    /**
     * Case-insensitive substring match over all books, excluding soft-deleted notes.
     */
    suspend fun find(limit: Long, offset: Long, query: String): List<NoteEntity> = logExecutionTime("find(limit: $limit, offset: $offset)") {
        box.query()
            .contains(NoteEntity_.text, query, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .equal(NoteEntity_.isDeleted, false)
            .build()
            .use { it.find(offset, limit) }
    }

    suspend fun getDeleted(): List<NoteEntity> = logExecutionTime("getDeleted()") {
        box.query()
            .equal(NoteEntity_.isDeleted, true)
            .build()
            .use { it.find() }
    }

    /**
     * Only notes still flagged needToUpload are counted when applying offset and limit.
     */
    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<NoteEntity> = logExecutionTime("getPagedNotUploaded(offset: $offset)") {
        box.query()
            .equal(NoteEntity_.needToUpload, true)
            .build()
            .use { it.find(offset, limit) }
    }

    /**
     * Only the first exact-case uuid match is removed, and a missing uuid is a no-op. The nested
     * hardDelete prints a second log line.
     */
    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            box.query()
                .equal(NoteEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .use { it.findFirst() }
                ?.let { hardDelete(it.id) }
        }
    }

    suspend fun deleteAllByBookId(bookId: Long) {
        logExecutionTime("deleteAllByBookId(bookId: $bookId)") {
            // Removes every note of the book, soft-deleted ones included, with no upload flag set.
            box.query().equal(NoteEntity_.bookId, bookId).build().use { it.remove() }
        }
    }

    suspend fun get(id: Long): NoteEntity? = logExecutionTime("get(id: $id)") { box.get(id) }

    suspend fun getAll(includeDeleted: Boolean): List<NoteEntity> = logExecutionTime("getAll(includeDeleted: $includeDeleted)") {
        // includeDeleted = true returns every stored note, whatever its flags.
        if (includeDeleted) box.all
        else box.query().equal(NoteEntity_.isDeleted, false).build().use { it.find() }
    }

    suspend fun add(item: NoteEntity) {
        // A new note goes through saveNote: stamped, flagged for upload and tagged by its #words.
        logExecutionTime("add(item: NoteEntity)") { saveNote(this, item, false) }
    }

    /**
     * Bulk insert skips saveNote: each note is only flagged needToUpload, and no tag linking
     * happens here.
     */
    suspend fun add(items: List<NoteEntity>) {
        logExecutionTime("add(items: ${items.size})") {
            items.forEach { it.needToUpload = true }
            box.put(items)
        }
    }

    suspend fun markEntitiesUploaded(items: List<NoteEntity>) {
        logExecutionTime("markEntitiesUploaded(items: ${items.size})") {
            // The caller's list is copied into a new ArrayList before being handed to the clearer.
            StaleEntityClearer.clearNotes(ArrayList(items), this)
        }
    }

    suspend fun getByUuid(uuid: String): NoteEntity? = logExecutionTime("get(uuid: $uuid)") {
        box.query()
            .equal(NoteEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .use { it.findFirst() }
    }

    // Runs the block and prints how long it took together with the current number of stored notes
    suspend fun <T> logExecutionTime(message: String, block: suspend () -> T): T {
        // Wall-clock milliseconds, so the figure includes any suspension inside the block.
        val start = System.currentTimeMillis()
        val result = block()
        // box.count() adds a count query to every logged call.
        println("Время выполнения операции(Note): $message: ${System.currentTimeMillis() - start}ms | ${box.count()}")
        return result
    }
}
