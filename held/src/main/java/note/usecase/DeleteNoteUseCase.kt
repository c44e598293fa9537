package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import su.o0_2

class DeleteNoteUseCase(
    private val noteGateway: NoteSync,
) : DispatchedSource<Note, Unit>(o0_2.c, 3) {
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
