/*
 * Converts a stored character picture entity into the serializable network model.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.CharacterPictureEntity

/**
 * A null imageUuid becomes an empty string, and editTimestamp is sent as updatedAt.
 */
fun CharacterPictureEntity.toCharacterPictureModel() = CharacterPictureModel(
    uuid = uuid,
    character = characterUuid,
    image = imageUuid ?: "",
    description = description,
    updatedAt = editTimestamp
)
