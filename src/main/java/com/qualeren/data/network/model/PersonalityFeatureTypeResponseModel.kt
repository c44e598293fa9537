package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class PersonalityFeatureTypeResponseModel(
    var uuid: String = "",
    var system: Boolean = true,
    var name: String?,
    var type: Long = 0,
    var required: Boolean = true,
    var updatedAt: Long,
    var deletedAt: Long? = null,
)


/**
 * editTimestamp takes updatedAt, so the entity starts in step with the server; any deletedAt
 * marks it deleted, and a null name becomes empty.
 */
fun PersonalityFeatureTypeResponseModel.toPersonalityFeatureEntity() =
    PersonalityFeatureTypeEntity(
        uuid = uuid.ifBlank { UUID.randomUUID().toString() },
        name = name ?: "",
        system = system,
        required = required,
        editTimestamp = updatedAt,
        isDeleted = deletedAt != null,
        type = type
    )
