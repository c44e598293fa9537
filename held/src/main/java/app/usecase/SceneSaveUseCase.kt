package app.usecase

import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene

class SceneSaveUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource<Scene, Unit>(
    dispatcher = su.o0_2.c,
    mode = 3
) {
    /**
     * Stores the scene through the gateway and returns nothing to callers.
     */
    override suspend fun process(data: Scene) {
        return sceneGateway.addScene(data)
    }
}
