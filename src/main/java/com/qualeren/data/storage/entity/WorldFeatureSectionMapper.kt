/*
 * Converts world feature sections between the stored entity and the domain model. Reading a
 * section converts its backlinked elements with toWorldFeatureSectionElement, and is itself called
 * for each section when a world feature is read. Writing copies only the section's own fields and
 * links the parent feature by id.
 */
package com.qualeren.data.storage.entity

import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.world.WorldFeatureSection
import java.util.UUID

fun WorldFeatureSectionEntity?.toWorldFeatureSection() =
    if (this == null) {
        WorldFeatureSection()
    } else {
        // Elements are mapped, deleted ones are dropped, then the rest are sorted by order, so
        // orders 3, 1 and 2 with 2 deleted read as 1 then 3. The section type uses get on the
        // widened Long, with no fallback.
        WorldFeatureSection(
            id = id,
            uuid = uuid,
            title = title,
            worldFeatureId = worldFeature.targetId,
            worldFeatureUuid = worldFeatureUuid,
            worldFeatureSectionType = WorldFeatureSectionType.get(type.toLong()),
            elements = this.elements
                .map { it.toWorldFeatureSectionElement() }
                .filter { !it.isDeleted }
                .sortedBy { it.order },
            order = order,
            createTimestamp = createTimestamp,
            editTimestamp = editTimestamp,
            isDeleted = isDeleted,
            needToUpload = needToUpload,
        )
    }

fun WorldFeatureSection.toWorldFeatureSectionEntity(): WorldFeatureSectionEntity {
    val entity = WorldFeatureSectionEntity(
        id = id,
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        title = title,
        order = order,
        type = worldFeatureSectionType.id.toInt(),
        createTimestamp = createTimestamp,
        editTimestamp = editTimestamp,
        worldFeatureUuid = worldFeatureUuid,
        isDeleted = isDeleted,
        needToUpload = needToUpload,
    )
    entity.worldFeature.targetId = worldFeatureId
    return entity
}

/** The object form the repositories and use cases call. */
object WorldFeatureSectionMapper {
    fun toWorldFeatureSection(value: WorldFeatureSectionEntity?) = value.toWorldFeatureSection()
    fun toWorldFeatureSectionEntity(value: WorldFeatureSection) = value.toWorldFeatureSectionEntity()
}
