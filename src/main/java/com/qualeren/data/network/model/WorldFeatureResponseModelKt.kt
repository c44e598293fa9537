/*
 * Turns a decoded world feature response into a storage entity, filling in a blank uuid and a null
 * title.
 */
@file:JvmName("WorldFeatureResponseModelKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldFeatureEntity
import java.util.UUID

fun WorldFeatureResponseModel.toWorldFeatureEntity(): WorldFeatureEntity {
    // Each call on a blank uuid draws a new random one, so converting the same response twice
    // gives two distinct entities.
    val worldFeatureUuid = uuid.ifBlank { UUID.randomUUID().toString() }
    val worldFeatureTitle = title ?: ""
    // The response has no creation time, so updatedAt fills createTimestamp.
    return WorldFeatureEntity(
        uuid = worldFeatureUuid,
        title = worldFeatureTitle,
        createTimestamp = updatedAt,
        editTimestamp = updatedAt,
        worldUuid = world,
        type = type,
        order = order,
        isHidden = isHidden,
    )
}
