/*
 * Converts a stored section entity into its outgoing network model.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import java.util.UUID

/**
 * A blank uuid is replaced with a fresh random UUID, and editTimestamp becomes updatedAt.
 */
fun WorldFeatureSectionEntity.toWorldFeatureSectionModel() = WorldFeatureSectionModel(
    this.uuid.ifBlank { UUID.randomUUID().toString() },
    this.title,
    this.worldFeatureUuid,
    this.type,
    this.order,
    this.editTimestamp,
)
