/*
 * Maps a server reply to a storage entity, turning null text and type into empty strings and
 * generating a uuid when blank; deletedAt is dropped.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import java.util.UUID

fun PersonalityFeatureResponseModel.toPersonalityFeatureEntity(): PersonalityFeatureEntity {
    val realUuid = when {
        uuid.isBlank() -> UUID.randomUUID().toString()
        else -> uuid
    }

    return PersonalityFeatureEntity(
        0L,
        realUuid,
        text ?: "",
        updatedAt,
        updatedAt,
        personalityFeatureType ?: "",
        character,
    )
}
