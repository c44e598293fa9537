/*
 * Holds one character record decoded from network data, which toCharacterEntity maps into a
 * CharacterEntity for storage.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Only updatedAt has no default, so decoding fails when it is missing; absent image and imageUrl
 * stay null.
 */
@Serializable
data class CharactersModelGet(
    var uuid: String = "",
    var name: String = "",
    var searchName: String = "",
    var description: String = "",
    var searchDescription: String = "",
    var biography: String = "",
    var searchBiography: String = "",
    var order: Int = 222,
    var updatedAt: Long,
    var book: String = "",
    var image: String? = null,
    var imageUrl: String? = null,
    var isGroupShared: Boolean = false
)
