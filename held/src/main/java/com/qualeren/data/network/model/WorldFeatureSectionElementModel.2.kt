package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import java.util.UUID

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
        worldFeatureSectionUuid = worldFeatureSectionUuid,
        order = order,
        type = type,
        editTimestamp = editTimestamp
    )
}
