package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.CharacterEntity
import java.util.UUID

/**
 * Mapping one blank-uuid record twice gives two
 * different uuids, because each call generates its own.
 */
fun CharactersModelGet.toCharacterEntity(): CharacterEntity = CharacterEntity(
    // A blank server uuid gets a freshly generated local one
    uuid = if (uuid.isBlank()) UUID.randomUUID().toString() else uuid,
    name = name,
    searchName = searchName,
    descripton = description,
    searchDescripton = searchDescription,
    biography = biography,
    searchBiography = searchBiography,
    imageUuid = image,
    imageUrl = imageUrl,
    order = order,
    editTimestamp = updatedAt,
    bookUuid = book,
    isGroupShared = isGroupShared
)
