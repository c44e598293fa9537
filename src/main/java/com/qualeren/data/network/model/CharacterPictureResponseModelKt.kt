@file:JvmName("CharacterPictureResponseModelKt")

package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.CharacterPictureEntity
import java.util.UUID

// A blank uuid from the server gets a freshly generated local one.
fun CharacterPictureResponseModel.toCharacterPictureEntity(): CharacterPictureEntity = CharacterPictureEntity(
    uuid = if (this.uuid.isBlank()) UUID.randomUUID().toString() else this.uuid,
    characterUuid = this.character,
    description = description.orEmpty(),
    imagePath = null,
    imageUrl = this.imageUrl,
    imageUuid = this.image,
    isDeleted = deletedAt != null,
    editTimestamp = updatedAt,
    createTimestamp = createdAt,
)
