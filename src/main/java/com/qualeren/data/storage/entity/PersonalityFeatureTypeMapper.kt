/*
 * Converts personality feature types between the stored entity and the domain model, with a
 * delegating object at the end. Unlike the other fields, the stored type may be absent.
 */
package com.qualeren.data.storage.entity

import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType
import java.util.UUID

fun PersonalityFeatureTypeEntity?.toPersonalityFeatureType() =
    if (this == null) {
        PersonalityFeatureType()
    } else {
        // The type is looked up only when present, as a Long. Both a null type and an id that
        // getOrNull rejects end up as CUSTOM.
        PersonalityFeatureType(
            id = id,
            uuid = uuid,
            name = name,
            system = system,
            required = required,
            isDeleted = isDeleted,
            needSyncDeletedStatus = needSyncDeletedStatus,
            needToUpload = needToUpload,
            type = type?.let { type ->
                PersonalityFeatureTypeType.getOrNull(type.toLong())
            } ?: PersonalityFeatureTypeType.CUSTOM
        )
    }

/**
 * A blank uuid is replaced by a random UUID before saving, and the enum is written as its id.
 */
fun PersonalityFeatureType.toPersonalityFeatureTypeEntity() =
    PersonalityFeatureTypeEntity(
        id = id,
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        name = name,
        type = type.id,
        system = system,
        required = required,
        isDeleted = isDeleted,
        needSyncDeletedStatus = needSyncDeletedStatus,
        needToUpload = needToUpload,
    )

/** The object form the repositories and use cases call. */
object PersonalityFeatureTypeMapper {
    fun toPersonalityFeatureType(value: PersonalityFeatureTypeEntity?) = value.toPersonalityFeatureType()
    // Same conversion as toPersonalityFeatureTypeEntity, under a shorter name.
    fun toEntity(value: PersonalityFeatureType) = value.toPersonalityFeatureTypeEntity()
}
