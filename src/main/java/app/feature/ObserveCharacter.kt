/*
 * Exposes the gateway's flow for one character id, given as a Long; the flow may emit null.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.CharacterSyncManager
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.flow.Flow

class ObserveCharacter(
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {

    override fun flowFor(input: Any?): Flow<BookCharacter?> =
        characterGateway.observeCharacters(input as Long)
}
