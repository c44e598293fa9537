/*
 * Builds a character flow for an id given as a Long by wrapping a CharacterFetcher, made from the
 * gateway, the id and null, in a BookRepository.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.CharacterSyncManager
import app.tasks2.CharacterFetcher
import app.ui.lambda.BookRepository
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.flow.Flow

class WatchCharacter(
    val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {

    override fun flowFor(param: Any?): Flow<BookCharacter?> =
        BookRepository(CharacterFetcher(characterGateway, param as Long, null))
}
