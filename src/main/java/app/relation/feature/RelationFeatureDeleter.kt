package app.relation.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import app.sync.RelationFeatureTypeSync
import com.qualeren.domain.model.RelationFeatureType

class RelationFeatureDeleter(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as RelationFeatureType)

    private suspend fun processTyped(input: RelationFeatureType) = delete(input)
    suspend fun delete(featureType: RelationFeatureType) {
        val typeRepository = relationTypeGateway.relationFeatureTypeRepository
        val id = featureType.id
        // Only the id of the type is used. The delete runs inside logExecutionTime under a label
        // that carries that id.
        typeRepository.logExecutionTime("delete(id: $id)") {
            // Marked deleted for the sync's remote delete: a system type keeps its name and is
            // flagged for sync, any other gets a random name.
            typeRepository.box.get(id)?.let {
                it.markDeleted()
                if (it.system) it.needSyncDeletedStatus = true else it.name = UUID.randomUUID().toString()
                typeRepository.box.put(it)
            }
        }
        // Its relations go with it (marked for the sync's remote delete): a relation row would show
        // the type's freed name.
        val relations = relationTypeGateway.relationFeatureRepository
        relations.getAllByTypeId(id).forEach { relation -> relation.isDeleted = true; relations.update(relation) }
    }
}
