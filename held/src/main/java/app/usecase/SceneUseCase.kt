package app.usecase

import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene

class SceneUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource<Long, SceneResult>(
    dispatcher = su.o0_2.c,
    mode = 3
) {
    /**
     * data is passed straight to loadScene as its key, and the loaded scene is wrapped in
     * SceneResult.
     */
    override suspend fun process(data: Long): SceneResult {
        val scene: Scene = sceneGateway.loadScene(data)
        return SceneResult(scene)
    }
}
