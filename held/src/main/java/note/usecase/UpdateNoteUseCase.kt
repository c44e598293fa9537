package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class UpdateNoteUseCase(
    private val noteGateway: NoteSync,
) : DispatchedSource<Note, Unit>(Dispatchers.IO, 3) {
    override suspend fun process(subject: Note) {
        updateNote(subject)
    }

    /**
     * Delegates to NoteSync.saveNote; this class itself does not check whether the note already
     * exists.
     */
    private suspend fun updateNote(note: Note) {
        noteGateway.saveNote(note)
    }
}
