package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.CharacterSyncManager

/**
 * Use case for finding character by UUID.
 *
 * @property characterGateway Gateway for character search by UUID.
 */
class FindCharacterByUuid(
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as String)

    private suspend fun processTyped(params: String): CharacterResult = findCharacter(params)

    /**
     * Finds character by UUID.
     *
     * @param uuid Universal unique identifier of the character.
     * @return Result containing the found character.
     */
    suspend fun findCharacter(uuid: String): CharacterResult {
        // The refresh result is wrapped unchanged in CharacterResult, so callers read the
        // character from the holder rather than receiving it directly.
        return characterGateway.getCharacterByUuid(uuid).let { character ->
            CharacterResult(character)
        }
    }
}
