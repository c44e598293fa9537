package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import su.o0_2

class LoadNoteUseCase(private val noteGateway: NoteSync) : DispatchedSource<Long, NoteDetailData>(o0_2.c, 3) {
    /**
     * The result of getTagsForBook is returned directly as the NoteDetailData.
     */
    override suspend fun process(subject: Long): NoteDetailData =
        noteGateway.getTagsForBook(subject)
}
