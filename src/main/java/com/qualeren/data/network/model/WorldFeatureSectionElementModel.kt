package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Only worldFeatureSection uses a snake_case JSON key; updatedAt is required.
 */
@Serializable
data class WorldFeatureSectionElementModel(
    var uuid: String = "",
    var value: String = "",
    @SerialName("world_feature_section")
    var worldFeatureSection: String = "",
    var order: Int = 0,
    var type: Int = 0,
    var updatedAt: Long
)

/**
 * Converts the stored entity to its network model.
 * A blank uuid is replaced with a freshly generated one.
 */
fun WorldFeatureSectionElementEntity.toWorldFeatureSectionElementModel(): WorldFeatureSectionElementModel {
    // The generated uuid is not written back to the entity, so each conversion of a blank-uuid
    // entity yields a different uuid.
    return WorldFeatureSectionElementModel(
        uuid = if (uuid.isBlank()) UUID.randomUUID().toString() else uuid,
        value = value,
        worldFeatureSection = worldFeatureSectionUuid,
        order = order,
        type = type,
        updatedAt = editTimestamp
    )
}
