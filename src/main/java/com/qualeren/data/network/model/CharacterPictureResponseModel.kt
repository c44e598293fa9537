/*
 * Describes one character picture record as decoded from the server, with empty-string defaults
 * for missing text fields.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Both timestamps lack defaults, so decoding fails when either is absent; deletedAt stays null for
 * records that are not deleted.
 */
@Serializable
data class CharacterPictureResponseModel(
    var uuid: String = "",
    var character: String = "",
    var description: String?,
    var image: String = "",
    var imageUrl: String = "",
    var updatedAt: Long,
    val deletedAt: Long? = null,
    var createdAt: Long,
)
