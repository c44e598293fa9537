/*
 * Serializable character response: a results list and an independent count, which may differ from
 * the list's size.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedCharacters(
    val count: Int,
    val results: List<CharacterResponseModel>,
)
