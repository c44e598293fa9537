/*
 * Passes a list of notes to the gateway's deleteNotesById. The List<Note> cast in process checks
 * only the List type, not each element.
 */
package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class UpdateNotesUseCase(private val noteGateway: NoteSync) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val subject = input as List<Note>
        updateNotes(subject)
    }

    suspend fun updateNotes(notes: List<Note>) {
        noteGateway.deleteNotesById(notes)
    }
}
