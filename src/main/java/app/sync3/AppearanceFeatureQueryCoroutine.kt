/*
 * Looks up, lists by type and removes appearance features through the repository's box, closing
 * each built query after use.
 */
package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureEntity_

suspend fun AppearanceFeatureRepository.findAppearanceFeatureById(key: Long): AppearanceFeatureEntity? {
    return box.query().apply {
        equal(AppearanceFeatureEntity_.id, key)
    }.build().use { it.findFirst() }
}

suspend fun AppearanceFeatureRepository.findAllAppearanceFeaturesByType(typeId: Long): List<AppearanceFeatureEntity> {
    // Deleted features are filtered out after the query, while lookup by id still returns them.
    return box.query().apply {
        equal(AppearanceFeatureEntity_.typeId, typeId)
    }.build().use { it.find() }.filter { !it.isDeleted }
}

suspend fun AppearanceFeatureRepository.removeAppearanceFeature(key: Long) {
    box.remove(key)
}
