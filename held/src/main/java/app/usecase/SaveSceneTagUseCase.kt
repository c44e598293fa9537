package app.usecase

import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.SceneTag
import su.o0_2

class SaveSceneTagUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource<SceneTag, Unit>(o0_2.c, 3) {
    override suspend fun process(input: SceneTag) {
        // Hands the tag straight to the gateway, with no execute entry point.
        sceneGateway.updateSceneTag(input)
    }
}
