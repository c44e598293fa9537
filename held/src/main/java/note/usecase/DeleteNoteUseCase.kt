package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class DeleteNoteUseCase(
    private val noteGateway: NoteSync,
) : DispatchedSource<Note, Unit>(Dispatchers.IO, 3) {
    override suspend fun process(subject: Note) {
        deleteNote(subject)
    }

    /**
     * Only note.id is used, and the call goes straight to noteRepository rather than through a
     * NoteSync method.
     */
    private suspend fun deleteNote(note: Note) {
        noteGateway.noteRepository.deleteNote(note.id)
    }
}
