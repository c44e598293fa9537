/*
 * Converts a server section response into a storage-layer entity.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import java.util.UUID

/**
 * A blank uuid gets a random UUID and a null title becomes empty, while updatedAt fills both
 * timestamps, so 500 sets createTimestamp and editTimestamp to 500.
 */
fun WorldFeatureSectionResponseModel.toWorldFeatureSectionEntity() = WorldFeatureSectionEntity(
    uuid = this.uuid.ifBlank { UUID.randomUUID().toString() },
    title = this.title.orEmpty(),
    worldFeatureUuid = this.worldFeature,
    type = this.type,
    order = this.order,
    createTimestamp = this.updatedAt,
    editTimestamp = this.updatedAt,
)
