/*
 * Converts between the network model and the storage entity, replacing a blank uuid with a random
 * one in both directions.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import java.util.UUID

fun PersonalityFeatureModel.toPersonalityFeatureEntity(): PersonalityFeatureEntity {
    val realUuid = when {
        uuid.isBlank() -> UUID.randomUUID().toString()
        else -> uuid
    }

    // Arguments are positional, so their order must match the entity constructor; updatedAt fills
    // two slots.
    return PersonalityFeatureEntity(
        0L,
        realUuid,
        text,
        updatedAt,
        updatedAt,
        personalityFeatureType,
        character,
    )
}

/**
 * Only editTimestamp goes back out as updatedAt, and a blank stored uuid gets a new random value
 * on every call.
 */
fun PersonalityFeatureEntity.toPersonalityFeatureModel() = PersonalityFeatureModel(
    uuid = when {
        uuid.isBlank() -> UUID.randomUUID().toString()
        else -> uuid
    },
    text = text,
    updatedAt = editTimestamp,
    character = characterUuid,
    personalityFeatureType = personalityFeatureTypeUuid,
)
