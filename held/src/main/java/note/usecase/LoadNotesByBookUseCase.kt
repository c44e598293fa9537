package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class LoadNotesByBookUseCase(private val noteGateway: NoteSync) :
    DispatchedSource(Dispatchers.IO) {
    /**
     * The Long is passed to findNoteById, and its list is returned unchanged.
     */
    override suspend fun process(input: Any?): Any? {
        val subject = input as Long
        return noteGateway.findNoteById(subject)
    }
}
