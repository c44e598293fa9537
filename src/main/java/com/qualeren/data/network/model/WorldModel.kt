/*
 * Serializable network form of a world, mapped from WorldEntity.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldEntity
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class WorldModel(
    var uuid: String = "",
    var book: String? = null,
    var group: String? = null,
    var updatedAt: Long
)

/**
 * A blank or whitespace-only uuid is replaced by a fresh random UUID in the model only; the entity
 * keeps its own value.
 */
fun WorldEntity.toWorldModel() =
    WorldModel(
        uuid = uuid.takeIf { !it.isBlank() } ?: UUID.randomUUID().toString(),
        book = bookUuid,
        group = groupUuid,
        updatedAt = editTimestamp
    )
