package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import su.o0_2

class LoadNotesByBookUseCase(private val noteGateway: NoteSync) :
    DispatchedSource<Long, List<Note>>(o0_2.c, 3) {
    /**
     * The Long is passed to findNoteById, and its list is returned unchanged.
     */
    override suspend fun process(subject: Long): List<Note> {
        return noteGateway.findNoteById(subject)
    }
}
