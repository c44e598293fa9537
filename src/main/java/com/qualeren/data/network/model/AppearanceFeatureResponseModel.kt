/*
 * Serializable server response for an appearance feature and its conversion into a stored entity.
 * Unlike the outgoing model, text may be null and deletedAt may arrive, but toEntity does not
 * carry deletedAt into the entity.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * updatedAt has no default, so a response without it fails to decode, while a missing deletedAt
 * becomes null.
 */
@Serializable
data class AppearanceFeatureResponseModel (
    var uuid: String = "",
    var character: String = "",
    var appearanceFeatureType: String = "",
    var text: String?,
    var updatedAt: Long,
    val deletedAt: Long?= null
)

fun AppearanceFeatureResponseModel.toEntity(): AppearanceFeatureEntity{
    /**
     * editTimestamp takes updatedAt. A blank uuid gets a fresh random one; null text becomes
     * empty.
     */
    return AppearanceFeatureEntity(
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        text = text ?: "",
        editTimestamp = updatedAt,
        appearanceFeatureTypeUuid = appearanceFeatureType,
        characterUuid = character
    )
}
