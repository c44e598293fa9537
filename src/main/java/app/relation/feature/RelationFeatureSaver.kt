/*
 * Stores a RelationFeatureType by mapping it to an entity with RelationFeatureTypeMapper and
 * passing that entity to the type repository's add. process casts its input first, so an input of
 * any other type throws before anything is stored.
 */
package app.relation.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.RelationFeatureTypeSync
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper
import com.qualeren.domain.model.RelationFeatureType

class RelationFeatureSaver(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeatureType)

    private suspend fun processTyped(input: RelationFeatureType) = save(input)
    suspend fun save(featureType: RelationFeatureType): Unit = relationTypeGateway.relationFeatureTypeRepository
        .add(RelationFeatureTypeMapper.toRelationFeatureTypeEntity(featureType))
}
