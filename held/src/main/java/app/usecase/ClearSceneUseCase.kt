package app.usecase

import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import su.o0_2

class ClearSceneUseCase(
    private val sceneGateway: SceneSyncManager,
) : DispatchedSource<Long, Unit>(o0_2.c, 3) {

    override suspend fun execute(sceneId: Long) {
        // Delegates directly to the gateway; an unknown scene id is not checked here.
        sceneGateway.clear(sceneId)
    }
}
