/*
 * Serializable world response, mapped to a WorldEntity.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.WorldEntity
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class WorldResponseModel(
    var uuid: String = "",
    var book: String? = null,
    var group: String? = null,
    var updatedAt: Long,
    val deletedAt: Long? = null
)

/**
 * Both timestamps take updatedAt, deletedAt is not carried over, and a blank uuid becomes a random
 * UUID.
 */
fun WorldResponseModel.toWorldEntity() =
    WorldEntity(
        uuid = uuid.takeIf { !it.isBlank() } ?: UUID.randomUUID().toString(),
        bookUuid = book,
        groupUuid = group,
        createTimestamp = updatedAt,
        editTimestamp = updatedAt
    )
