package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class LoadNotesByBookUseCase(private val noteGateway: NoteSync) :
    DispatchedSource<Long, List<Note>>(Dispatchers.IO, 3) {
    /**
     * The Long is passed to findNoteById, and its list is returned unchanged.
     */
    override suspend fun process(subject: Long): List<Note> {
        return noteGateway.findNoteById(subject)
    }
}
