package com.qualeren.data.storage.entity

import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.enums.RelationFeatureTypeType
import java.util.UUID

/**
 * Unrecognised stored type ids map to CUSTOM rather than failing. The domain color and the entity
 * color carry the same value.
 */
fun RelationFeatureTypeEntity?.toRelationFeatureType() =
    if (this == null) {
        RelationFeatureType()
    } else {
        RelationFeatureType(
            id = id,
            uuid = uuid,
            name = name,
            type = RelationFeatureTypeType.getOrNull(type) ?: RelationFeatureTypeType.CUSTOM,
            color = color,
            system = system,
            isDeleted = isDeleted,
            needSyncDeletedStatus = needSyncDeletedStatus,
            needToUpload = needToUpload,
        )
    }

/**
 * A blank uuid is replaced with a random one. color is written back into the entity's color.
 */
fun RelationFeatureType.toRelationFeatureTypeEntity() =
    RelationFeatureTypeEntity(
        id = id,
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        name = name,
        type = type.id,
        color = color,
        system = system,
        isDeleted = isDeleted,
        needSyncDeletedStatus = needSyncDeletedStatus,
        needToUpload = needToUpload,
    )

/** The object form the repositories and use cases call. */
object RelationFeatureTypeMapper {
    fun toRelationFeatureType(value: RelationFeatureTypeEntity?) = value.toRelationFeatureType()
    fun toRelationFeatureTypeEntity(value: RelationFeatureType) = value.toRelationFeatureTypeEntity()
    fun toEntity(value: RelationFeatureType) = value.toRelationFeatureTypeEntity()
}
