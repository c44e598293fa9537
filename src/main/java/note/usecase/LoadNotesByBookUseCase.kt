package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class LoadNotesByBookUseCase(private val noteGateway: NoteSync) :
    DispatchedSource(Dispatchers.IO) {
    /**
     * The Long is a note id; the note (or null) comes from getById.
     */
    override suspend fun process(input: Any?): Any? {
        val subject = input as Long
        return noteGateway.getById(subject)
    }
}
