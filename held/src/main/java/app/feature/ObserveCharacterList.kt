package app.feature

import app.flow.DispatchedSource
import app.sync.CharacterSyncManager

class ObserveCharacterList(
    private val characterGateway: CharacterSyncManager
) : DispatchedSource<Unit, Boolean>(su.o0_2.c, 2) {

    /**
     * Takes no parameter; answers only whether unsynced characters remain.
     */
    override suspend fun fetch(): Boolean = characterGateway.hasUnsyncedCharacters()
}
