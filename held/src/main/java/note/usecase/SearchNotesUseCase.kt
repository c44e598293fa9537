package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class SearchNotesUseCase(private val noteGateway: NoteSync) :
    DispatchedSource<NoteQueryParameters, List<Note>>(Dispatchers.IO, 3) {
    override suspend fun process(subject: NoteQueryParameters): List<Note> {
        // limit, offset and bookId are all Long, so swapping their order would still compile.
        // tagId may be null.
        return noteGateway.queryNotes(subject.limit, subject.offset, subject.bookId, subject.tagId)
    }
}
