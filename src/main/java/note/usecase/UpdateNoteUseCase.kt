/*
 * Hands one note to the gateway's saveNote; process casts untyped input to Note, throwing on null
 * or other types, and returns Unit.
 */
package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class UpdateNoteUseCase(
    private val noteGateway: NoteSync,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val subject = input as Note
        updateNote(subject)
    }

    suspend fun updateNote(note: Note) {
        noteGateway.saveNote(note)
    }
}
