package app.feature

import kotlinx.coroutines.Dispatchers
import java.util.UUID
import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync
import com.qualeren.domain.model.AppearanceFeatureType

/**
 * Use case for deleting appearance type.
 *
 * @property appearanceTypeGateway Gateway for appearance type operations.
 */
class DeleteAppearanceType(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Any? = processTyped(input as AppearanceFeatureType)

    private suspend fun processTyped(params: AppearanceFeatureType) = deleteType(params)

    /**
     * Deletes appearance type.
     */
    suspend fun deleteType(type: AppearanceFeatureType) {
        val storage = appearanceTypeGateway.typeRepository
        val id = type.id
        // Only the ID is used, so other fields of the given type are ignored. The label passed to
        // runLogged carries that ID.
        storage.logExecutionTime("delete(id: " + id + ")") {
            // Marked deleted for the sync's remote delete: a system type keeps its name and is
            // flagged for sync, any other gets a random name.
            storage.box.get(id)?.let {
                it.markDeleted()
                if (it.system) it.needSyncDeletedStatus = true else it.name = UUID.randomUUID().toString()
                storage.box.put(it)
                // Its features go with it (marked for the sync, as a feature's own delete leaves
                // them): the editor would show them under the freed name.
                val features = storage.appearanceFeatureRepository
                features.getAllByTypeId(id).forEach { feature -> feature.markDeleted(); features.box.put(feature) }
            }
        }
    }
}
