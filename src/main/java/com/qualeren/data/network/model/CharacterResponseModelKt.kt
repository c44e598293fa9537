/*
 * Converts a network character into a storage entity, turning null text fields into empty strings.
 */
package com.qualeren.data.network.model

import com.qualeren.data.storage.entity.CharacterEntity
import java.util.UUID

/**
 * A blank uuid gets a fresh random one, so repeated calls on such a model give different keys;
 * updatedAt becomes editTimestamp.
 */
fun CharacterResponseModel.toCharacterEntity(): CharacterEntity = CharacterEntity(
    uuid = this.uuid.ifBlank { UUID.randomUUID().toString() },
    name = this.name ?: "",
    searchName = this.searchName ?: "",
    searchDescripton = this.searchDescription ?: "",
    descripton = this.description ?: "",
    searchBiography = this.searchBiography ?: "",
    biography = this.biography ?: "",
    imageUrl = this.imageUrl,
    order = this.order,
    editTimestamp = this.updatedAt,
    bookUuid = this.book,
    isGroupShared = this.isGroupShared,
    imageUuid = this.image
)
