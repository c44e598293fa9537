package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldFeatureEntity
import java.util.UUID

/**
 * Each call on a blank-uuid entity makes a new uuid; the entity stays unchanged.
 */
fun WorldFeatureEntity.toWorldFeatureModel() = WorldFeatureModel(
    // A blank local uuid is replaced by a freshly generated one
    uuid = if (uuid.isBlank()) UUID.randomUUID().toString() else uuid,
    title = title,
    world = worldUuid,
    type = type,
    order = order,
    isHidden = isHidden,
    updatedAt = editTimestamp
)
