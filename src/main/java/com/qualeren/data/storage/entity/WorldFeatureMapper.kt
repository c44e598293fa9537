/*
 * Converts world features between the stored entity and the domain model. Reading also converts
 * each child section, so one call yields the feature together with its sections. Writing copies
 * only the feature's own fields and links the world by id, and the object at the end delegates to
 * both functions.
 */
package com.qualeren.data.storage.entity

import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import java.util.UUID

fun WorldFeatureEntity?.toWorldFeature() =
    if (this == null) {
        WorldFeature()
    } else {
        // Sections are mapped, then deleted ones are dropped, then the rest are sorted by order;
        // for orders 2, 0 (deleted) and 1 the result is 1 then 2. The stored Int type is widened
        // to Long for the lookup, and unknown ids become CUSTOM.
        WorldFeature(
            id = id,
            uuid = uuid,
            title = title,
            worldId = world.targetId,
            worldUuid = worldUuid,
            sections = sections
                .map { it.toWorldFeatureSection() }
                .filter { !it.isDeleted }
                .sortedBy { it.order },
            createTimestamp = createTimestamp,
            editTimestamp = editTimestamp,
            isHidden = isHidden,
            isDeleted = isDeleted,
            needToUpload = needToUpload,
            type = WorldFeatureType.getOrNull(type.toLong()) ?: WorldFeatureType.CUSTOM,
            order = order,
        )
    }

fun WorldFeature.toWorldFeatureEntity(): WorldFeatureEntity {
    val entity = WorldFeatureEntity(
        id = id,
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        title = title,
        createTimestamp = createTimestamp,
        editTimestamp = editTimestamp,
        worldUuid = worldUuid,
        isHidden = isHidden,
        isDeleted = isDeleted,
        needToUpload = needToUpload,
        type = type.id.toInt(),
        order = order,
    )
    entity.world.targetId = worldId
    return entity
}

/** The object form the repositories and use cases call. */
object WorldFeatureMapper {
    fun toWorldFeature(value: WorldFeatureEntity?) = value.toWorldFeature()
    fun toWorldFeatureEntity(value: WorldFeature) = value.toWorldFeatureEntity()
}
