/*
 * Holds one character record that kotlinx.serialization can encode and decode; name, description
 * and biography each have a separate search-prefixed text field.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Only updatedAt has no default, so decoding input that lacks it fails, while any other absent
 * property takes its default.
 */
@Serializable
data class CharactersModel(
    var uuid: String = "",
    var name: String = "",
    var searchName: String = "",
    var description: String = "",
    var searchDescription: String = "",
    var biography: String = "",
    var searchBiography: String = "",
    var image: String? = null,
    var order: Int = 0,
    var updatedAt: Long,
    var book: String? = null,
    var isGroupShared: Boolean = false
)
