/*
 * Serializable book response carrying a count beside its results; nothing ties them together.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedBooks(
    val count: Int,
    val results: List<BookResponseModel>,
)
