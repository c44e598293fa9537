/*
 * Turns a response into a stored entity, using updatedAt for both the create and edit timestamps.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import java.util.UUID

fun AppearanceFeatureTypeResponseModel.toAppearanceFeatureEntity(): AppearanceFeatureTypeEntity =
    AppearanceFeatureTypeEntity(
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        name = name ?: "",
        system = system,
        type = type,
        createTimestamp = updatedAt,
        editTimestamp = updatedAt,
        isDeleted = deletedAt != null,
        needSyncDeletedStatus = false
    )
