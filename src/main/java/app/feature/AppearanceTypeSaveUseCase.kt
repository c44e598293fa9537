/*
 * Maps an AppearanceFeatureType to its storage entity with AppearanceFeatureTypeMapper and writes
 * it through the type repository's update. These are the same steps AppearanceTypeUpdateUseCase
 * performs.
 */
package app.feature

import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync
import com.qualeren.data.storage.entity.AppearanceFeatureTypeMapper
import com.qualeren.domain.model.AppearanceFeatureType
import kotlinx.coroutines.Dispatchers

class AppearanceTypeSaveUseCase(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        val type = input as AppearanceFeatureType
        appearanceTypeGateway.typeRepository.update(AppearanceFeatureTypeMapper.toAppearanceFeatureTypeEntity(type))
    }
}
