package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGateway
import app.sync.CharacterSyncManager
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.flow.firstOrNull

/**
 * Use case for linking a character to a book.
 *
 * Saves a character to a specific book and updates both source and target books.
 *
 * @property bookGateway Gateway for book operations.
 * @property characterGateway Gateway for character operations.
 */
class LinkCharacterToBook(
    private val bookGateway: BookGateway,
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as BookCharacter)

    private suspend fun processTyped(params: BookCharacter): BookCharacterHolder =
        linkToBook(params)

    /**
     * Links a character to a book.
     *
     * @param linkedCharacter The character to link to the book.
     * @return Holder containing the saved character.
     */
    suspend fun linkToBook(linkedCharacter: BookCharacter): BookCharacterHolder {
        // Read the stored copy before saving, because after the save it would already carry the
        // new book ID.
        val source = characterGateway.observeCharacters(linkedCharacter.id).firstOrNull()
        val target = characterGateway.saveCharacter(linkedCharacter).apply {
            // When the book changes, the previous book is synced as well. With no stored copy, the
            // source is null and only the target book is synced.
            if (source?.bookId != linkedCharacter.bookId) {
                source?.bookId?.let { bookId ->
                    bookGateway.syncCharactersForBook(bookId)
                }
            }
            bookGateway.syncCharactersForBook(linkedCharacter.bookId)
        }
        return BookCharacterHolder(target)
    }
}
