package app.feature

import app.flow.DispatchedSource
import app.sync.AppearanceFeatureSync
import app.sync3.EntityRefresh
import com.qualeren.domain.model.AppearanceFeature

class DeleteAppearanceFeature(
    private val appearanceGateway: AppearanceFeatureSync,
) : DispatchedSource<AppearanceFeature, Unit>(su.o0_2.c, 3) {

    override suspend fun process(param: AppearanceFeature) {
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
