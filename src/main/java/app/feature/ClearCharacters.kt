/*
 * Each fetch runs a full character sync through the gateway and returns no value.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.CharacterSyncManager

class ClearCharacters(
    val charactersGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch() {
        charactersGateway.syncAll()

    }

}
