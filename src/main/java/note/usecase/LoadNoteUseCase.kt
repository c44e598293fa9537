/*
 * Returns the gateway's getTagsForBook result for the input cast to Long; a null or non-Long input
 * makes the cast throw.
 */
package note.usecase

import app.flow.DispatchedSource
import app.sync.NoteSync
import kotlinx.coroutines.Dispatchers

class LoadNoteUseCase(private val noteGateway: NoteSync) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? =
        (input as Long).let { subject -> noteGateway.getTagsForBook(subject) }
}
