/*
 * Carries one note as a serializable record.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless text, searchText, updatedAt and creationDt are present, since they have no
 * defaults.
 */
@Serializable
data class NoteModel(
    var uuid: String = "",
    var typeId: Int = 0,
    var text: String,
    var searchText: String,
    var file: String? = null,
    var book: String = "",
    var updatedAt: Long,
    var creationDt: Long,
)
