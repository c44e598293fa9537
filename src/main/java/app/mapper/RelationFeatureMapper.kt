package app.mapper

import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.toRelationFeatureType
import com.qualeren.domain.model.RelationFeature
import java.util.UUID

/**
 * Stored relation to domain relation and back; the characters and the type travel as the ids of
 * the entity's links.
 */
object RelationFeatureMapper {

    fun toRelationFeature(entity: RelationFeatureEntity) = RelationFeature(
        id = entity.id,
        uuid = entity.uuid,
        type = entity.type.target.toRelationFeatureType(),
        sourceId = entity.source.targetId,
        destinationId = entity.destination.targetId,
        relationFeatureTypeUuid = entity.relationFeatureTypeUuid,
        sourceUuid = entity.sourceUuid,
        destinationUuid = entity.destinationUuid,
        comment = entity.comment,
        isDeleted = entity.isDeleted,
        isTwoSided = entity.isTwoSided,
        needToUpload = entity.needToUpload,
    )

    /** A blank uuid (a relation not stored yet) gets a new one. */
    fun toRelationFeatureEntity(feature: RelationFeature) = RelationFeatureEntity(
        id = feature.id,
        uuid = feature.uuid.ifBlank { UUID.randomUUID().toString() },
        sourceUuid = feature.sourceUuid,
        destinationUuid = feature.destinationUuid,
        relationFeatureTypeUuid = feature.relationFeatureTypeUuid,
        comment = feature.comment,
        isDeleted = feature.isDeleted,
        isTwoSided = feature.isTwoSided,
        needToUpload = feature.needToUpload,
    ).apply {
        type.targetId = feature.type.id
        source.targetId = feature.sourceId
        destination.targetId = feature.destinationId
    }
}
