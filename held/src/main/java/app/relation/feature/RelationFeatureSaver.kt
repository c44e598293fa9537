package app.relation.feature

import app.flow.DispatchedSource
import app.sync.RelationFeatureTypeSync
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper
import com.qualeren.domain.model.RelationFeatureType
import su.o0_2

/**
 * Stores a type by mapping it to its entity and adding it to the type repository.
 */
class RelationFeatureSaver(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource<RelationFeatureType, Unit>(o0_2.c, 3) {
    override suspend fun process(input: RelationFeatureType) = save(input)
    suspend fun save(featureType: RelationFeatureType): Unit = relationTypeGateway.typeRepository
        .add(RelationFeatureTypeMapper.toRelationFeatureTypeEntity(featureType))
}
