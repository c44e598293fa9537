/*
 * Mutable serializable picture model; only updatedAt has no default, so it must always be
 * supplied.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CharacterPictureModel(
    var uuid: String = "",
    var character: String = "",
    var image: String = "",
    var description: String = "",
    var updatedAt: Long
)
