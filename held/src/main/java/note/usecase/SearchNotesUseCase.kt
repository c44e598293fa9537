package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import su.o0_2

class SearchNotesUseCase(private val noteGateway: NoteSync) :
    DispatchedSource<NoteQueryParameters, List<Note>>(o0_2.c, 3) {
    override suspend fun process(subject: NoteQueryParameters): List<Note> {
        // limit, offset and bookId are all Long, so swapping their order would still compile.
        // tagId may be null.
        return noteGateway.queryNotes(subject.limit, subject.offset, subject.bookId, subject.tagId)
    }
}
