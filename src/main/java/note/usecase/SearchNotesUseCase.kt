package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

class SearchNotesUseCase(private val noteGateway: NoteSync) :
    DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? {
        val subject = input as NoteQueryParameters
        // limit, offset and bookId are all Long, so they go by name. tagId may be null.
        return noteGateway.queryNotes(bookId = subject.bookId, offset = subject.offset, limit = subject.limit, tagId = subject.tagId)
    }
}
