/*
 * Describes one character as received over the network, decoded by kotlinx.serialization with
 * defaults for keys the payload may omit.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * updatedAt has no default and is not nullable, so a payload without it fails to decode.
 */
@Serializable
data class CharacterResponseModel(
    var uuid: String = "",
    var name: String?,
    var searchName: String?,
    var description: String?,
    var searchDescription: String?,
    var biography: String?,
    var searchBiography: String?,
    var order: Int = 222,
    var updatedAt: Long,
    var book: String = "",
    var image: String? = null,
    var imageUrl: String? = null,
    var isGroupShared: Boolean = false,
    val deletedAt: Long? = null
)
