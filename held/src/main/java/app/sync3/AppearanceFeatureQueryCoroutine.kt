package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureEntityInfo

/**
 * Returns deleted features too; only the by-type lookup drops isDeleted rows, in memory after
 * loading all of that type.
 */
suspend fun AppearanceFeatureRepository.findAppearanceFeatureById(key: Long): AppearanceFeatureEntity? {
    return entityStore.k().apply {
        j(AppearanceFeatureEntityInfo.idProperty, key)
    }.b().use { it.p() }
}

suspend fun AppearanceFeatureRepository.findAllAppearanceFeaturesByType(typeId: Long): List<AppearanceFeatureEntity> {
    return entityStore.k().apply {
        j(AppearanceFeatureEntityInfo.typeIdProperty, typeId)
    }.b().n().filter { !it.isDeleted }
}

suspend fun AppearanceFeatureRepository.removeAppearanceFeature(key: Long) {
    entityStore.q(key)
}
