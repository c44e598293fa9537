package app.world

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntityMapper
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import app.sync.WorldFeatureSectionElementSyncer
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import repositories.ElementPositionUpdateOperation

class ElementPositionUpdater(
    private val elementGateway: WorldFeatureSectionElementSyncer
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = elementGateway.repository
        // The position operation works on storage entities, so the domain element is mapped before
        // execute; the label embeds its toString.
        val entity = WorldFeatureSectionElementEntityMapper.toEntity(input as WorldFeatureSectionElement)
        repository.execute("updatePosition(item: $entity)", ElementPositionUpdateOperation(repository, entity, null, 1))
    }
}
