/*
 * Adds a BookCharacter through the sync manager, resyncs the characters of its book, and reports
 * the result as a CharacterUpdatedEvent.
 */
package app.feature

import app.gateway.BookGateway
import app.flow.DispatchedSource
import app.sync.CharacterSyncManager
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.Dispatchers

class CharacterBookUseCase(
    private val bookGateway: BookGateway,
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): CharacterUpdatedEvent {
        val character = input as BookCharacter
        val saved = characterGateway.addCharacter(character)
        // The event is built even when addCharacter returns null; in that case it holds null and
        // no book sync runs.
        val event = CharacterUpdatedEvent(saved)
        saved?.let {
            bookGateway.syncCharactersForBook(it.bookId)
        }
        return event
    }
}
