/*
 * Deletes one personality feature type by reloading its stored row, choosing the outcome from the
 * row's type value, writing it back, and cascading to its features while the row stays deleted.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.PersonalityFeatureTypeSync
import com.qualeren.domain.model.PersonalityFeatureType

class DeletePersonalityFeatureType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as PersonalityFeatureType)

    private suspend fun processTyped(param: PersonalityFeatureType) {
        deleteFeatureType(param)
    }

    suspend fun deleteFeatureType(type: PersonalityFeatureType) {
        val repository = personalityTypeGateway.typeRepository
        val id = type.id
        repository.logExecutionTime("delete(id:$id)") {
            repository.box.get(id)?.let {
                it.isDeleted = true
                // Type values 1 to 4 undo the deletion. For example, type 3 ends not deleted with
                // needSyncDeletedStatus false, and its features are left alone.
                if (it.type in listOf(1L, 2L, 3L, 4L)) {
                    it.needSyncDeletedStatus = false
                    it.isDeleted = false
                } else if (it.type == 0L)
                    // Type 0 stays deleted with a random name, and its needSyncDeletedStatus keeps
                    // whatever value it had.
                    it.name = java.util.UUID.randomUUID().toString()
                else
                    it.needSyncDeletedStatus = true
                repository.box.put(it)
                // A type that stays deleted takes its features with it (marked for the sync).
                val features = repository.personalityFeatureRepository
                // Features are looked up by this row's id, not by its type value; a missing row
                // skips all of this.
                if (it.isDeleted) features.getAllByTypeId(id).forEach { feature -> feature.markDeleted(); features.box.put(feature) }
            }
        }
    }
}
