package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.mapper.EntityMapper
import app.storage.StorageBlock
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
        // The domain tag is mapped to its storage entity first, because the repository block works
        // on entities.
        val entity: SceneTagEntity = EntityMapper.toEntity(data)
        // The label string embeds the entity's string form alongside the operation name.
        sceneTagRepository.execute(
            "add(item:$entity)",
            StorageBlock(entity, sceneTagRepository, null, 12)
        )
    }
}
