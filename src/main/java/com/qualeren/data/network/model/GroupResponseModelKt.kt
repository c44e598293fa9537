package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.GroupEntity
import java.util.UUID

/**
 * No creation time arrives, so createTimestamp reuses updatedAt; deletedAt is not copied.
 */
fun GroupResponseModel.toGroupEntity(): GroupEntity {
    return GroupEntity(
        // A blank server uuid gets a freshly generated local one
        uuid = if (uuid.isBlank()) UUID.randomUUID().toString() else uuid,
        name = name ?: "",
        order = order,
        createTimestamp = updatedAt,
        editTimestamp = updatedAt,
    )
}
