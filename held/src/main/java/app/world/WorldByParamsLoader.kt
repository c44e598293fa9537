package app.world

import gateway.WorldByParamsRepository
import store.SettingsStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class WorldByParamsLoader(
    private val worldGateway: SettingsStore
) : DispatchedSource(Dispatchers.IO) {
    /**
     * worldGateway must implement WorldByParamsRepository; the world comes back untyped as Any?.
     */
    override suspend fun process(input: Any?) =
        (worldGateway as WorldByParamsRepository).getWorld(input as BookGroupParams)
}
