/*
 * Fetching returns whether the character gateway reports unsynced characters.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.CharacterSyncManager

class ObserveCharacterList(
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch(): Boolean = characterGateway.hasUnsyncedCharacters()
}
