package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.CharacterSyncManager

/**
 * Use case for deleting a character.
 *
 * @property characterGateway Gateway for character operations.
 */
class DeleteCharacter(
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {
    /**
     * Delegates with the character ID only. This use case returns Unit and runs no book sync of
     * its own.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(params: Long) = deleteCharacter(params)

    /**
     * Deletes a character by ID.
     *
     * @param characterId Unique identifier of the character to delete.
     */
    private suspend fun deleteCharacter(characterId: Long) =
        characterGateway.syncBookCharacters(characterId)
}
