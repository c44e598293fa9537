/*
 * Deletes a note: process casts its untyped input to Note and passes only that note's id to the
 * gateway's repository delete, returning Unit.
 */
package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class DeleteNoteUseCase(
    private val noteGateway: NoteSync,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val subject = input as Note
        deleteNote(subject)
    }

    suspend fun deleteNote(note: Note) {
        noteGateway.noteRepository.delete(note.id)
    }
}
