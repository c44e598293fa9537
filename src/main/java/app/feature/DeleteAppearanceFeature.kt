/*
 * Soft-deletes one appearance feature: process casts its input to AppearanceFeature, and
 * deleteFeature reloads the stored row by that id inside the repository's logExecutionTime block,
 * then writes the changed row back with put.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AppearanceFeatureSync
import java.util.UUID
import com.qualeren.domain.model.AppearanceFeature

class DeleteAppearanceFeature(
    private val appearanceGateway: AppearanceFeatureSync,
) : DispatchedSource(Dispatchers.IO) {

    /**
     * An input of any other type throws ClassCastException.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as AppearanceFeature)

    private suspend fun processTyped(param: AppearanceFeature) {
        deleteFeature(param)
    }

    suspend fun deleteFeature(feature: AppearanceFeature) {
        val repository = appearanceGateway.appearanceFeatureRepository
        val id = feature.id
        repository.logExecutionTime("delete(id: $id)") {
            // Marked deleted for the sync's remote delete; the text is replaced with a random one.
            repository.box.get(id)?.let {
                it.markDeleted()
                it.text = UUID.randomUUID().toString()
                repository.box.put(it)
            }
        }
    }
}
