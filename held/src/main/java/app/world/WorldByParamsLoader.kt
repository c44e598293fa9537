package app.world

import gateway.WorldByParamsRepository
import store.SettingsStore
import su.o0_2
import app.flow.DispatchedSource

class WorldByParamsLoader(
    private val worldGateway: SettingsStore
) : DispatchedSource<BookGroupParams, Any?>(o0_2.c) {
    /**
     * worldGateway must implement WorldByParamsRepository; the world comes back untyped as Any?.
     */
    override suspend fun process(input: BookGroupParams) =
        (worldGateway as WorldByParamsRepository).getWorld(input)
}
