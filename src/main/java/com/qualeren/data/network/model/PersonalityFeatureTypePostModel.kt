/*
 * Defines a serializable model for a personality feature type, plus a mapping that builds it from
 * a stored entity.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Every field except updatedAt has a default, so updatedAt must always be supplied.
 */
@Serializable
data class PersonalityFeatureTypePostModel(
    var uuid: String = "",
    var system: Boolean = true,
    var name: String = "",
    var type: Long = 0,
    var required: Boolean = true,
    var updatedAt: Long,
)


/**
 * A blank uuid is replaced with a new random one, the name is cut to at most 1000 characters, and
 * a null type becomes 0.
 */
fun PersonalityFeatureTypeEntity.toPersonalityFeatureTypePostModel() =
    PersonalityFeatureTypePostModel(
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        name = name.take(1000),
        system = system,
        required = required,
        updatedAt = editTimestamp,
        type = type ?: 0
    )
