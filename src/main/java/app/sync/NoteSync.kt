/*
 * Keeps local notes and the server's notes in step. sync() pushes local deletions, uploads pending
 * attachments, uploads unsent notes, pulls server changes since the stored time, and then
 * downloads files for notes that only have a remote copy. saveNote, assignMissingUuids, createNote
 * and the delete methods mark rows with flags such as needToUpload and fileNeedUpload or remove
 * them. The sync steps clear those flags, or hard-delete rows, once the server has answered. The
 * "LAST_SYNC_NOTE" preference carries the pull position from one run to the next.
 */
package app.sync

import okhttp3.MultipartBody
import io.objectbox.query.QueryBuilder
import android.content.Context
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.sync3.BookRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.util.AppUtils
import app.util.Helper
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toNoteEntity
import com.qualeren.data.network.model.toNoteModel
import com.qualeren.data.storage.entity.NoteMapper
import com.qualeren.data.storage.entity.NoteEntity_
import com.qualeren.data.storage.entity.NoteTagEntity_
import com.qualeren.data.storage.entity.toNoteTag
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.NoteTag
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.util.UUID

/**
 * coroutineProvider supplies the ioScheduler scope in which relinkOrphanNotes runs its parallel
 * downloads.
 */
class NoteSync(val noteTagRepository: NoteTagRepository, val noteRepository: NoteRepository,
    val bookRepository: BookRepository, val preferences: AppPreferences,
    val context: Context, val api: AuthApi, val coroutineProvider: AppDependencies) {
    suspend fun getTagsForBook(bookId: Long): List<NoteTag> {
        // The repository pairs each tag with a count, and that count is copied into usageCount of
        // the mapped tag.
        return noteTagRepository.getAll(bookId).map {
            it.first.toNoteTag().apply {
                usageCount = it.second
            }
        }
    }

    suspend fun getById(id: Long): Note? {
        return noteRepository.get(id)?.let {
            NoteMapper.toNote(it)
        }
    }

    suspend fun pullNotes() {
        // The start time is read before the first page is requested, so server changes made while
        // paging are fetched again next time. For example, an NTP time of 1,000,000 stores
        // 700,000.
        val syncStartTime = AppUtils.getNtpTimeMillis() - 300000L // 5 min safety buffer
        // Zero means no pull has completed yet; the first full pull then asks the server to leave
        // deleted notes out.
        val lastSyncTime = preferences.preferences.longPref("LAST_SYNC_NOTE").get() as Long
        var currentPage = 0L
        val pageSize = 50L

        while (true) {
            val response = api.getNotes(
                updatedFrom = lastSyncTime,
                excludeDeleted = lastSyncTime == 0L,
                offset = currentPage,
                limit = pageSize
            )

            // Process current page
            val content = response.results
            // Live notes are merged into the store, while notes the server reports with deletedAt
            // are removed locally by uuid instead.
            noteRepository.updateFromRemote(content.filter { it.deletedAt == null }.map{ it.toNoteEntity() })
            for (note in content.filter { it.deletedAt != null }) {
                noteRepository.hardDeleteByUuid(note.uuid)
            }

            // Check if we reached the end of the data
            if (content.size < pageSize) {
                // The time is saved only after the short last page. Pages of 50, 50 and 12 make
                // three requests. If any request throws, the old time is kept and the next pull
                // starts from it again.
                preferences.preferences.longPref("LAST_SYNC_NOTE").saveValue(syncStartTime)
                return
            }

            // The offset counts notes, not pages, so it goes 0, 50, 100.
            currentPage += pageSize
        }
    }

    suspend fun uploadLocalNotes() {
        pushDeletedNotes()
        uploadNoteFiles()
        var offset = 0L
        val batch = 50L
        while (true) {
            val users = noteRepository.getPagedNotUploaded(offset, batch)
            // Notes with no book, or whose book is still waiting to be uploaded, are held back and
            // stay unsent for a later run.
            val correctNotes = users.filter { note ->
                note.book.target != null && !note.book.target.needToUpload
            }.map {
                it.toNoteModel()
            }
            // The check uses the unfiltered page, so the loop ends only when the repository has no
            // unsent notes left at this offset.
            if (users.isEmpty()) break
            var uploaded = 0
            if (correctNotes.isNotEmpty()) {
                val response = api.uploadNotes(correctNotes)
                val results = response.handleMissingBook()
                if (results!=null) {
                    uploaded = results.size
                    noteRepository.markEntitiesUploaded(results.filter { it.deletedAt==null }.map { it.toNoteEntity() })
                    for(note in results.filter { it.deletedAt!=null }){
                        noteRepository.hardDeleteByUuid(note.uuid)
                    }
                }
            }
            // The offset moves past only the notes of this page that the server did not return,
            // for example 10 when 40 of 50 were accepted. If the upload fails, uploaded stays 0
            // and the whole page is stepped over.
            offset += users.size - uploaded
        }
    }

    suspend fun uploadNoteFiles() {
        try {
            val noteFiles = noteRepository.getAll(includeDeleted = false)
            // A failure on any file stops the loop through the catch below, and the remaining
            // notes keep fileNeedUpload for the next run.
            for (note in noteFiles.filter { it.fileNeedUpload }) {
                if (note.filePath != null) {
                    val file = File(note.filePath!!)
                    val requestFile = file.asRequestBody("file".toMediaTypeOrNull())
                    val fileBody =
                        MultipartBody.Part.createFormData("file", note.fileName, requestFile)
                    // Each upload carries a fresh random uuid as its name part.
                    val bUUID = UUID.randomUUID().toString()
                    val bName = bUUID.toRequestBody("text/plain".toMediaType())
                    val response = api.uploadFile(bName, fileBody)
                    // The flag is cleared only once the server has returned the file's url and
                    // uuid, which are saved together with it.
                    note.fileNeedUpload = false
                    note.fileUrl = response.url
                    note.fileUuid = response.uuid
                    noteRepository.update(note)
                }

            }
        } catch (e: Exception) { }
    }

    suspend fun relinkOrphanNotes() {
        try {
            // Notes that have a remote file (fileUrl) but no local filePath
            val orphanNotes = noteRepository.getAll(includeDeleted = false)
                .filter {
                    it.fileUrl.isNullOrBlank().not() && it.filePath == null
                }

            // Download the files in parallel
            orphanNotes.map { note ->
                coroutineProvider.ioScheduler.async {
                    // All downloads run at once and awaitAll waits for every one of them. A null
                    // result leaves the note without a path, so it is tried again on the next
                    // sync.
                    Helper.downloadNoteFile(context, api, note.fileUuid!!)?.let { note.filePath = it.path; noteRepository.update(note) }
                }
            }.awaitAll()

        } catch (e: Exception) { }
    }

    suspend fun saveNote(note: Note) {
        // A note sent on the notes tab comes with its book's id only; the upload names the book by uuid (as addNote fills it).
        note.bookUuid = note.bookUuid.ifBlank { bookRepository.getById(note.bookId)!!.uuid }
        val noteEntity = NoteMapper.toNoteEntity(note)
        // The edit time comes from the same NTP clock that pullNotes uses.
        noteEntity.editTimestamp = AppUtils.getNtpTimeMillis()
        // A note the user saved goes up at the next sync, also when it was sent before.
        noteEntity.needToUpload = true
        noteRepository.update(noteEntity)
    }

    suspend fun assignMissingUuids() {
        val notes = noteRepository.getAll(includeDeleted = true)
        for(note in notes){
            try{
                // Existing uuids are kept, and only blank ones get a random value.
                note.uuid = note.uuid.ifBlank { UUID.randomUUID().toString() }
                // A note with no linked book throws here and is skipped unchanged by the catch.
                note.bookUuid = note.book.target.uuid
                // Every note with a local path is marked for upload again, whatever its earlier
                // state.
                note.fileNeedUpload = note.filePath.isNullOrBlank().not()
                noteRepository.update(note)
            }catch(e: Exception){
                continue
            }
        }
    }

    suspend fun addNote(note: Note) {
        // bookId must name a stored book, or the !! throws.
        note.bookUuid = bookRepository.getById(note.bookId)!!.uuid
        noteRepository.add(NoteMapper.toNoteEntity(note))
    }

    /** A file downloaded into the book ([url] its address): a note whose attachment is the stored copy at [path], else the file at [url]. */
    suspend fun createNote(bookId: Long, url: String?, fileName: String?, path: String?) {
        // The stored path wins over the url for both the attachment location and the media type.
        // When both are null there is no attachment, the type is FILE and fileNeedUpload is false.
        val file = (path ?: url)?.let { RemoteFile(MediaType.getValueByFileNameOrPath(it), it, fileName) }
        addNote(Note(type = file?.type ?: MediaType.FILE, attachment = file, fileUrl = url, fileNeedUpload = file != null, bookId = bookId))
    }

    suspend fun addNotes(notes: List<Note>) {
        noteRepository.add(notes.map{ NoteMapper.toNoteEntity(it) })
    }

    suspend fun deleteRemoteNote(uuid: String) {
        val note = noteRepository.getByUuid(uuid)
        if (note != null) {
            val response = api.deleteNote(note.uuid)
            // Both 204 and 404 leave nothing on the server, so the row is removed. Any other code
            // keeps the row for a later pushDeletedNotes.
            if (response.code() == 204 || response.code() == 404) {
                noteRepository.hardDelete(note.id)
            }
        }
    }

    suspend fun deleteNotesById(notes: List<Note>){
        for(note in notes) {
            // These calls use delete rather than the hardDelete that deleteRemoteNote uses.
            noteRepository.delete(note.id)
        }
    }

    suspend fun deleteNotesOfBook(bookId: Long){
        val notes = noteRepository.getAllForBook(bookId)
        for(note in notes) {
            noteRepository.delete(note.id)
        }
    }

    suspend fun pushDeletedNotes() {
        val deletedNotes = noteRepository.getDeleted()
        for(note in deletedNotes){
            deleteRemoteNote(note.uuid)
        }
    }

    suspend fun sync() {
        // pushDeletedNotes has no catch of its own, so its errors leave sync. One catch wraps both
        // uploadLocalNotes and pullNotes, so a failed upload also skips the pull. uploadLocalNotes
        // repeats the first two steps itself.
        pushDeletedNotes()
        uploadNoteFiles()
        try {
            uploadLocalNotes()
            pullNotes()
        } catch (e: Exception) { }
        relinkOrphanNotes()
    }

    /**
     * Returns the body on success and null in every other case. On a 404 it first tries to flag
     * the missing book.
     */
    suspend fun <T> Response<T>.handleMissingBook(): T? {
        // 1. Optimist check (SUCCESS)
        if (isSuccessful) return body()

        // 2. Empiric check (Not 404)
        if (code() != 404) return null

        try {
            // 3. Extraction of UUID and reason from the error body.
            val json = JSONObject(errorBody()?.string())
            val message = json.toString()

            // "uuid=([a-f0-9\-]+)" - look for uuid=...,
            // "([\w]+)"     - look for the reason
            val uuid = Regex("uuid=([a-f0-9\\-]+)").find(message)?.groups?.get(1)?.value
                ?: return null

            val reason = Regex("\"reason\":\"([\\w]+)").find(message)?.groups?.get(1)?.value

            // 4. Is the missing entity a book?
            if (reason == "BookModel") {
                val book = bookRepository.getByUuid(uuid)
                book?.needToUpload = true
                bookRepository.update(book, false)
            }
        } catch (e: Exception) { }

        return null
    }

    suspend fun queryNotes(
        bookId: Long,
        offset: Long,
        limit: Long,
        tagId: Long?,
    ): List<Note> {
        // A deleted note stays stored (flagged, until the server drops it) but is not listed; the newest
        // comes first (the list's bottom, by the input), as the first commit's getNotesByBook (held) ordered them.
        val query = noteRepository.box.query().equal(NoteEntity_.bookId, bookId).equal(NoteEntity_.isDeleted, false).order(NoteEntity_.createTimestamp, QueryBuilder.DESCENDING)
        // With a tag, only notes linked to that tag id are kept.
        if (tagId != null) query.link(NoteEntity_.tags).equal(NoteTagEntity_.id, tagId)
        // Offset and limit apply after filtering and ordering, and use closes the built query.
        return query.build().use { it.find(offset, limit) }.map { NoteMapper.toNote(it) }
    }
}
