package app.feature

import app.flow.DispatchedSource
import app.sync.CharacterSyncManager

class ClearCharacters(
    val charactersGateway: CharacterSyncManager
) : DispatchedSource<Unit, Unit>(su.o0_2.c, 2) {

    override suspend fun fetch() {
        // All work is delegated to syncAll; nothing is cleared here directly.
        charactersGateway.syncAll()

    }

}
