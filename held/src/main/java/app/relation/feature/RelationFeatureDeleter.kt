package app.relation.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync3.EntityRefresh
import app.sync.RelationFeatureTypeSync
import com.qualeren.domain.model.RelationFeatureType

class RelationFeatureDeleter(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeatureType)

    private suspend fun processTyped(input: RelationFeatureType) = delete(input)
    suspend fun delete(featureType: RelationFeatureType) {
        val typeRepository = relationTypeGateway.typeRepository
        val id = featureType.id
        // Only the id of the type is used. The delete runs inside logExecutionTime under a label
        // that carries that id.
        typeRepository.logExecutionTime("delete(id: $id)", EntityRefresh(typeRepository, id, null, 7))
    }
}
