@file:JvmName("WorldFeatureSectionElementResponseModelKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import java.util.UUID

// A blank uuid is replaced with a generated one; a missing value becomes an empty string.
fun WorldFeatureSectionElementResponseModel.toWorldFeatureSectionElementEntity(): WorldFeatureSectionElementEntity =
    WorldFeatureSectionElementEntity(
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        value = value ?: "",
        worldFeatureSectionUuid = worldFeatureSection,
        order = order,
        type = type,
        editTimestamp = updatedAt,
    )
