package app.usecase

import app.sync.SceneSyncManager

/** Brings the scene tags in line with the server (removed ones deleted, changes both ways). */
class UpdateSceneTagUseCase(private val sceneGateway: SceneSyncManager) {
    suspend fun execute(input: Any?) {
        sceneGateway.syncSceneTags()
    }
}
