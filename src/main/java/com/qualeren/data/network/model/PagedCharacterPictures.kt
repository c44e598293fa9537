/*
 * Serializable holder of character picture results plus a separate count, left unvalidated.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedCharacterPictures(
    val count: Int,
    val results: List<CharacterPictureResponseModel>,
)
