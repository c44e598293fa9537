/*
 * Holds a note as fetched from the network, decoded by kotlinx.serialization under the listed JSON
 * keys and turned into a stored NoteEntity by toNoteEntity.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except updatedAt and creationDt has a default, so only those two keys must be in the
 * JSON; file and fileUrl may be null.
 */
@Serializable
data class NoteModelGet(
    @SerialName("uuid")
    var uuid: String = "",
    @SerialName("typeId")
    var typeId: Int = 0,
    @SerialName("text")
    var text: String = "",
    @SerialName("searchText")
    var searchText: String = "",
    @SerialName("file")
    var file: String? = null,
    @SerialName("fileUrl")
    var fileUrl: String? = null,
    @SerialName("book")
    var book: String = "",
    @SerialName("updatedAt")
    var updatedAt: Long,
    @SerialName("creationDt")
    var creationDt: Long
)
