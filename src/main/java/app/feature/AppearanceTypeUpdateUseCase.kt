/*
 * Writes an AppearanceFeatureType to storage by converting it to an entity and calling the type
 * repository's update. Input that is null or of another type makes the cast throw before anything
 * is written.
 */
package app.feature

import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync
import com.qualeren.data.storage.entity.AppearanceFeatureTypeMapper
import com.qualeren.domain.model.AppearanceFeatureType
import kotlinx.coroutines.Dispatchers

class AppearanceTypeUpdateUseCase(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        val type = input as AppearanceFeatureType
        appearanceTypeGateway.typeRepository.update(
            AppearanceFeatureTypeMapper.toAppearanceFeatureTypeEntity(
                type
            )
        )
    }
}
