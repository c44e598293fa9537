/*
 * Converts the elements inside a world feature section between the stored entity and the domain
 * model, and is the innermost step when a section is read. The stored image path becomes a
 * RemoteFile of type IMAGE, and writing keeps only that path.
 */
package com.qualeren.data.storage.entity

import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import java.util.UUID

fun WorldFeatureSectionElementEntity?.toWorldFeatureSectionElement() =
    if (this == null) {
        WorldFeatureSectionElement()
    } else {
        // Unlike the feature and feature-type readers, the type goes through get with no CUSTOM
        // fallback; the Int is widened to Long first.
        WorldFeatureSectionElement(
            id = id,
            uuid = uuid,
            value = value,
            worldFeatureSectionId = worldFeatureSection.targetId,
            worldFeatureSectionUuid = worldFeatureSectionUuid,
            order = order,
            type = WorldFeatureSectionElementType.get(type.toLong()),
            imageRemote = imagePath?.let { RemoteFile(type = MediaType.IMAGE, filePath = it) },
            imageNeedUpload = imageNeedUpload,
            createTimestamp = createTimestamp,
            editTimestamp = editTimestamp,
            isDeleted = isDeleted,
            needToUpload = needToUpload,
        )
    }

fun WorldFeatureSectionElement.toWorldFeatureSectionElementEntity(): WorldFeatureSectionElementEntity {
    val entity = WorldFeatureSectionElementEntity(
        id = id,
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        value = value,
        order = order,
        type = type.id.toInt(),
        imagePath = imageRemote?.filePath,
        imageNeedUpload = imageNeedUpload,
        createTimestamp = createTimestamp,
        editTimestamp = editTimestamp,
        isDeleted = isDeleted,
        worldFeatureSectionUuid = worldFeatureSectionUuid,
        needToUpload = needToUpload,
    )
    // The parent section is linked by id; this is the link that the section's backlinked elements
    // list is built from.
    entity.worldFeatureSection.targetId = worldFeatureSectionId
    return entity
}
