/*
 * Holds one note as decoded by kotlinx.serialization from a network response.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Only deletedAt is read-only; the other fields can be reassigned after decoding.
 */
@Serializable
data class NoteResponseModel(
    var uuid: String = "",
    var typeId: Int = 0,
    var text: String?,
    var searchText: String?,
    var file: String? = null,
    var fileUrl: String? = null,
    var book: String = "",
    var updatedAt: Long,
    var creationDt: Long,
    val deletedAt: Long? = null,
)
