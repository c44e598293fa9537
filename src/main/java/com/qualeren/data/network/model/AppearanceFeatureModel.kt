/*
 * Serializable outgoing form of an appearance feature, built from a stored entity, with
 * editTimestamp sent as updatedAt and the two entity uuid fields renamed.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import kotlinx.serialization.Serializable

/**
 * updatedAt has no default, so decoding fails when that field is absent.
 */
@Serializable
data class AppearanceFeatureModel(
    var uuid: String = "",
    var character: String = "",
    var appearanceFeatureType: String = "",
    var text: String = "",
    var updatedAt: Long
)

fun AppearanceFeatureEntity.toAppearanceFeatureModel(): AppearanceFeatureModel{
    return AppearanceFeatureModel(
        uuid = uuid,
        text = text,
        updatedAt = editTimestamp,
        character = characterUuid,
        appearanceFeatureType = appearanceFeatureTypeUuid,
    )
}
