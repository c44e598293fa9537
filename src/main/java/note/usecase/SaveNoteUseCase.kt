/*
 * Adds one note through the gateway's addNote; process casts untyped input to Note and throws on
 * anything else, while saveNote skips the cast.
 */
package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class SaveNoteUseCase(
    private val noteGateway: NoteSync,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val subject = input as Note
        saveNote(subject)
    }

    suspend fun saveNote(note: Note) {
        noteGateway.addNote(note)
    }
}
