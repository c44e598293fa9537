/*
 * Maps a network relation record onto the storage entity used for persistence.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.RelationFeatureEntity

/**
 * updatedAt fills both timestamps, a null comment becomes an empty string, and deletedAt is not
 * carried over.
 */
internal fun RelationFeatureResponseModel.toRelationFeatureEntity() = RelationFeatureEntity(
    uuid = uuid,
    createTimestamp = updatedAt,
    editTimestamp = updatedAt,
    sourceUuid = source,
    destinationUuid = destination,
    relationFeatureTypeUuid = relationType,
    comment = comment.orEmpty()
)
