package app.usecase

import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene
import su.o0_2

class SaveSceneUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource<Scene, Unit>(o0_2.c, 3) {
    override suspend fun process(input: Scene) {
        // Hands the scene straight to the gateway, with no execute entry point.
        sceneGateway.updateScene(input)
    }
}
