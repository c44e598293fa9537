package app.world

import app.sync.WorldSyncer
import store.SettingsStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class WorldByParamsLoader(
    private val worldGateway: SettingsStore
) : DispatchedSource(Dispatchers.IO) {
    /**
     * worldGateway must be the WorldSyncer; the world comes back untyped as Any?.
     */
    override suspend fun process(input: Any?) =
        (worldGateway as WorldSyncer).getWorld(input as BookGroupParams)
}
