package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import kotlinx.coroutines.Dispatchers

class LoadNoteUseCase(private val noteGateway: NoteSync) : DispatchedSource<Long, NoteDetailData>(Dispatchers.IO, 3) {
    /**
     * The result of getTagsForBook is returned directly as the NoteDetailData.
     */
    override suspend fun process(subject: Long): NoteDetailData =
        noteGateway.getTagsForBook(subject)
}
