/*
 * Writes a SceneTag by turning it into a SceneTagEntity and calling update on the sync manager's
 * tag repository.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import tagmapping.toEntity
import app.sync.SceneSyncManager
import app.sync3.SceneTagRepository
import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.domain.model.SceneTag

class SceneTagUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val data = input as SceneTag
        val sceneTagRepository: SceneTagRepository = sceneGateway.sceneTagRepository
        val entity: SceneTagEntity = data.toEntity()
        // The call is wrapped in logExecutionTime with a label holding the entity's string form;
        // the label text does not change which repository method runs.
        sceneTagRepository.logExecutionTime("add(item:$entity)") { sceneTagRepository.update(entity) }
    }
}
