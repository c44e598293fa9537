package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class SearchNotesUseCase(private val noteGateway: NoteSync) :
    DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? {
        val subject = input as NoteQueryParameters
        // limit, offset and bookId are all Long, so swapping their order would still compile.
        // tagId may be null.
        return noteGateway.queryNotes(subject.limit, subject.offset, subject.bookId, subject.tagId)
    }
}
