/*
 * Converts relation features between the network model and the storage entity, copying uuid,
 * endpoints, type and comment field for field.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.RelationFeatureEntity

/**
 * The model has one timestamp, so both entity timestamps get updatedAt, and a round trip loses the
 * original creation time.
 */
fun RelationFeatureModel.toRelationFeatureEntity() = RelationFeatureEntity(
    uuid = uuid,
    createTimestamp = updatedAt,
    editTimestamp = updatedAt,
    sourceUuid = source,
    destinationUuid = destination,
    relationFeatureTypeUuid = relationType,
    comment = comment
)


/**
 * updatedAt comes from editTimestamp, not createTimestamp.
 */
fun RelationFeatureEntity.toRelationsFeatureModel() = RelationFeatureModel(
    uuid = uuid,
    updatedAt = editTimestamp,
    source = sourceUuid,
    destination = destinationUuid,
    relationType = relationFeatureTypeUuid,
    comment = comment
)
