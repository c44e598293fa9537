/*
 * Passes a Long to the gateway's deleteNotesOfBook; process casts untyped input first, while
 * loadNoteById takes the Long directly.
 */
package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import kotlinx.coroutines.Dispatchers

class NoteIdUseCase(private val noteGateway: NoteSync) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val subject = input as Long
        loadNoteById(subject)
    }

    suspend fun loadNoteById(id: Long) {
        noteGateway.deleteNotesOfBook(id)
    }
}
