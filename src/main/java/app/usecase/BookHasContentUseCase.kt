/*
 * Reports whether the book whose Long id is the input has any content. It takes the book's first
 * emitted value, then loads its non-deleted characters, its scenes and up to five notes. The
 * result is true if any of these lists is non-empty or if any of the four summaries is non-empty.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.gateway.BookGateway
import app.flow.DispatchedSource
import app.sync.CharacterSyncManager
import app.sync.NoteSync
import app.sync.SceneSyncManager
import kotlinx.coroutines.flow.first

class BookHasContentUseCase(
    private val libraryGateway: BookGateway,
    private val characterGateway: CharacterSyncManager,
    private val sceneGateway: SceneSyncManager,
    private val noteGateway: NoteSync,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): NotEmptyCheckResult {
        val bookId = input as Long
        // If the first emission is null, the result is false and no characters, scenes or notes
        // are fetched.
        val book = libraryGateway.observeBook(bookId).first() ?: return NotEmptyCheckResult(false)

        val characters = characterGateway.getBookCharacters(book.id).filter { !it.isDeleted }
        val scenes = sceneGateway.getFilteredScenes(GetSceneListParams(book.id, 1L, null)) as List<*>
        // Only whether any note exists matters here, so a limit of five is enough.
        val notes = noteGateway.queryNotes(bookId = book.id, offset = 0L, limit = 5L, tagId = null)

        val hasSummary = book.summary1.isNotEmpty() || 
                        book.summary2.isNotEmpty() || 
                        book.summary3.isNotEmpty() || 
                        book.summary4.isNotEmpty()

        return NotEmptyCheckResult(
            hasSummary || 
                        characters.isNotEmpty() || 
                        scenes.isNotEmpty() || 
                        notes.isNotEmpty()
        )
    }
}
