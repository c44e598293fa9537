/*
 * Turns an incoming relation feature type into a storage entity, filling in a missing uuid and a
 * null name.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import java.util.UUID

fun RelationFeatureTypeResponseModel.toRelationFeatureEntity(): RelationFeatureTypeEntity {
    // A blank uuid, such as the empty default, gets a random UUID, so the entity never keeps a
    // blank identifier.
    val uuid = if (uuid.isNotBlank()) uuid else UUID.randomUUID().toString()
    // updatedAt fills both timestamps and any deletedAt marks the row deleted.
    return RelationFeatureTypeEntity(
        uuid = uuid,
        name = name ?: "",
        type = type,
        color = color,
        system = system,
        createTimestamp = updatedAt,
        editTimestamp = updatedAt,
        isDeleted = deletedAt != null
    )
}
