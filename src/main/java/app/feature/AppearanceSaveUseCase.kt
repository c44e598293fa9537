/*
 * Saves an AppearanceFeature by mapping it with toEntity and passing the entity to the
 * repository's update. Input that is null or of another type makes the cast throw.
 */
package app.feature

import app.flow.DispatchedSource
import app.mappers.toEntity
import app.sync.AppearanceFeatureSync
import com.qualeren.domain.model.AppearanceFeature
import kotlinx.coroutines.Dispatchers

class AppearanceSaveUseCase(
    private val appearanceGateway: AppearanceFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        val feature = input as AppearanceFeature
        appearanceGateway.appearanceFeatureRepository.update(feature.toEntity())
    }
}
