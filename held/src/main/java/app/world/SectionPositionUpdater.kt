package app.world

import com.qualeren.data.storage.entity.WorldFeatureSectionEntityMapper
import com.qualeren.domain.model.world.WorldFeatureSection
import app.sync.WorldFeatureSectionSync
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import repositories.SectionPositionUpdateOperation

class SectionPositionUpdater(
    private val sectionGateway: WorldFeatureSectionSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = sectionGateway.repository
        // The position operation takes a storage entity, so the domain section is mapped first;
        // the label embeds the entity's toString.
        val entity = WorldFeatureSectionEntityMapper.toEntity(input as WorldFeatureSection)
        repository.execute("updatePosition(item: $entity)", SectionPositionUpdateOperation(repository, entity, null, 1))
    }
}
