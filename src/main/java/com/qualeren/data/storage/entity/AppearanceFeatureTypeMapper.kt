/*
 * Converts appearance feature types between the stored entity and the domain model in both
 * directions. The object at the end wraps the two extension functions for callers that want a
 * plain function.
 */
package com.qualeren.data.storage.entity

import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.enums.AppearanceFeatureTypeType
import java.util.UUID

/**
 * A stored type id that getOrNull does not resolve becomes CUSTOM, so the domain type is never
 * null.
 */
fun AppearanceFeatureTypeEntity?.toAppearanceFeatureType() =
    if (this == null) {
        // A null entity yields a default-constructed domain object rather than null.
        AppearanceFeatureType()
    } else {
        AppearanceFeatureType(
            id = id,
            uuid = uuid,
            name = name,
            system = system,
            isDeleted = isDeleted,
            needSyncDeletedStatus = needSyncDeletedStatus,
            needToUpload = needToUpload,
            type = AppearanceFeatureTypeType.getOrNull(type) ?: AppearanceFeatureTypeType.CUSTOM,
        )
    }

/**
 * A blank uuid is replaced by a fresh random UUID, and the type enum is stored as its numeric id.
 */
fun AppearanceFeatureType.toAppearanceFeatureTypeEntity() =
    AppearanceFeatureTypeEntity(
        id = id,
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        type = type.id,
        name = name,
        system = system,
        isDeleted = isDeleted,
        needSyncDeletedStatus = needSyncDeletedStatus,
        needToUpload = needToUpload,
    )

/** The object form the repositories and use cases call. */
object AppearanceFeatureTypeMapper {
    fun toAppearanceFeatureType(value: AppearanceFeatureTypeEntity?) = value.toAppearanceFeatureType()
    fun toAppearanceFeatureTypeEntity(value: AppearanceFeatureType) = value.toAppearanceFeatureTypeEntity()
}
