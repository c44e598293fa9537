/*
 * Adds a batch of notes through addNotes. The cast in process checks only that the input is a
 * List; its elements are not checked as Note there.
 */
package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class SaveNotesUseCase(
    private val noteGateway: NoteSync,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val subject = input as List<Note>
        saveNotes(subject)
    }

    suspend fun saveNotes(notes: List<Note>) {
        noteGateway.addNotes(notes)
    }
}
