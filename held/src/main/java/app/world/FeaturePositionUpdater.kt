package app.world

import com.qualeren.data.storage.entity.WorldFeatureEntityMapper
import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import repositories.FeaturePositionUpdateOperation

class FeaturePositionUpdater(
    private val featureGateway: SessionStore
) : DispatchedSource<WorldFeature, Unit>(Dispatchers.IO) {
    override suspend fun process(input: WorldFeature) {
        val repository = (featureGateway as WorldFeatureSync).repository
        // The position operation takes a storage entity, so the domain feature is mapped first;
        // the label embeds the entity's toString.
        val entity = WorldFeatureEntityMapper.toEntity(input)
        repository.execute("updatePosition(item: $entity)", FeaturePositionUpdateOperation(repository, entity, null, 1))
    }
}
