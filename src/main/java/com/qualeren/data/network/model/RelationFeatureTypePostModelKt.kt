/*
 * Converts a stored relation feature type entity into its outgoing payload, sending the entity's
 * editTimestamp as updatedAt.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import java.util.UUID

fun RelationFeatureTypeEntity.toRelationFeatureTypePostModel(): RelationFeatureTypePostModel {
    // A blank uuid is replaced with a fresh random one.
    val uuid = if (uuid.isNotBlank()) uuid else UUID.randomUUID().toString()
    return RelationFeatureTypePostModel(
        uuid = uuid,
        name = name,
        color = color,
        system = system,
        updatedAt = editTimestamp,
        type = type,
    )
}
