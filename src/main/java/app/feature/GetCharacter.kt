package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.CharacterSyncManager
import com.qualeren.domain.model.BookCharacter

/**
 * Use case for getting character by ID.
 *
 * @property characterGateway Gateway for character operations.
 */
class GetCharacter(
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {
    /**
     * The character may be null, so callers must handle an ID with no matching character.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(params: Long): BookCharacter? = getCharacter(params)

    /**
     * Gets character by ID.
     */
    private suspend fun getCharacter(id: Long) = characterGateway.refreshCharacter(id)
}
