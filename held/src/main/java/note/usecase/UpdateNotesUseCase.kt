package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class UpdateNotesUseCase(private val noteGateway: NoteSync) : DispatchedSource<List<Note>, Unit>(Dispatchers.IO, 3) {
    override suspend fun process(subject: List<Note>) {
        updateNotes(subject)
    }

    /**
     * The list goes unchanged to deleteNotesById, so every note in it is passed to that call.
     */
    private suspend fun updateNotes(notes: List<Note>) {
        noteGateway.deleteNotesById(notes)
    }
}
