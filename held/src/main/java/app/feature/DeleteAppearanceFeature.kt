package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AppearanceFeatureSync
import app.sync3.EntityRefresh
import com.qualeren.domain.model.AppearanceFeature

class DeleteAppearanceFeature(
    private val appearanceGateway: AppearanceFeatureSync,
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as AppearanceFeature)

    private suspend fun processTyped(param: AppearanceFeature) {
        deleteFeature(param)
    }

    /**
     * Only the feature's id reaches the repository; the rest of the AppearanceFeature is ignored.
     */
    private suspend fun deleteFeature(feature: AppearanceFeature) {
        val repository = appearanceGateway.repository
        val id = feature.id
        repository.execute("delete(id: $id)", EntityRefresh(repository, id, null, 0))
    }
}
